/*
 * Loads shop categories from JSON files in a "shop" folder under the config directory and keeps
 * them in static state for the rest of the mod. load() clears the list and writes two base files
 * only when the folder holds no JSON. It installs each bundled shop at most once through a marker
 * file, then parses every file in sorted order, dropping any file whose slot_pos is already taken.
 * Each file passes through loadFile, which fills in name defaults and resolves the icon and filler
 * items, then through parseStock and buildLayout, which place entries on 45-slot pages. After
 * loading, an item-to-sell-price map is rebuilt, and categories() and sellPrice() read this state
 * until the next load().
 */
package org.jalmeza.economics.shop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.jalmeza.economics.Economics;
import org.jalmeza.economics.config.EconomicsConfig;

/**
 * Carga las tiendas desde archivos JSON. Cada cofre es un archivo:
 *
 *   - category_name : nombre interno (vacío = nombre del archivo).
 *   - slot_pos      : posición del cofre en el menú principal (0-53).
 *   - item          : icono del cofre.
 *   - display_name  : título del cofre (vacío = category_name).
 *   - filling_item  : relleno (vacío = gris).
 *   - stock         : array de artículos.
 *
 * Cada artículo:
 *   - item   : id del artículo (obligatorio).
 *   - amount : cantidad por operación, 1-64.
 *   - slot   : casilla 0-44 y página; sin slot se coloca automáticamente.
 *   - cost   : { "buy": ..., "sell": ... } (-1 = no se puede). Doubles: 3.99, 1.50...
 */
public final class ShopManager {

    /**
     * Only fromJson is called on this instance: it reads whole category files and single stock
     * elements.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    /**
     * All shop files, and the hidden install markers, live directly in this folder; listJson does
     * not descend into subfolders.
     */
    private static final Path DIR = EconomicsConfig.DIR.resolve("shop");

    /**
     * Shared mutable state: load() clears and refills it in place, so a reload replaces the
     * contents every caller sees.
     */
    private static final List<ShopCategory> CATEGORIES = new ArrayList<>();
    /** Cache reverso: item -> precio de venta */
    private static final Map<Item, Double> SELL_PRICES = new HashMap<>();

    /** Slots utilizables en una página de tienda: 0..44 */
    public static final int SLOTS_PER_PAGE = 45;

    /**
     * Static-only holder; never instantiated.
     */
    private ShopManager() {
    }

    public static List<ShopCategory> categories() {
        // A read-only view rather than a copy, so a caller that keeps it sees the categories from
        // later load() calls too.
        return Collections.unmodifiableList(CATEGORIES);
    }

    public static double sellPrice(Item item) {
        // -1.0 marks an item that no loaded category sells, matching the -1 convention of the JSON
        // "cost" fields.
        return SELL_PRICES.getOrDefault(item, -1.0);
    }

    /**
     * Must run after CATEGORIES is complete, because it depends on the final category order.
     */
    private static void rebuildSellPrices() {
        // Cleared first so prices from a previous load() do not survive a reload.
        SELL_PRICES.clear();
        for (ShopCategory category : CATEGORIES) {
            for (ShopEntry entry : category.entries) {
                if (entry.canSell()) {
                    // putIfAbsent makes the first sellable occurrence win, in category order and
                    // then entry order. For example, redstone is sellable at 2.0 in both
                    // mining.json and redstone_shop.json, and mining.json sorts first, so its
                    // price is kept.
                    SELL_PRICES.putIfAbsent(entry.resolved, entry.cost.sell);
                }
            }
        }
    }

    /**
     * Resolves a config id string to a registered item, returning null for anything unusable, so
     * callers need only one null check.
     */
    public static Item item(String id) {
        if (id == null || id.isBlank()) {
            return null;
        }
        // Trimming and lowercasing let "  Minecraft:Wheat " match. An id without a namespace, such
        // as "wheat", parses into the default "minecraft" namespace.
        ResourceLocation rl = ResourceLocation.tryParse(id.trim().toLowerCase(Locale.ROOT));
        // tryParse returns null for ids with characters not allowed in a resource location,
        // instead of throwing.
        if (rl == null) {
            return null;
        }
        Item it = BuiltInRegistries.ITEM.getOptional(rl).orElse(null);
        // Air is treated the same as a missing item, so an unknown id can never come back as an
        // empty item.
        return (it == null || it == Items.AIR) ? null : it;
    }

    // ------------------------------------------------------------------ carga

    public static void load() {
        // Cleared before anything else. If the folder cannot be created or listed, the shop ends
        // up empty rather than keeping the old categories.
        CATEGORIES.clear();
        try {
            Files.createDirectories(DIR);
            // This check has to come before the install calls: those add JSON files, which would
            // otherwise stop farming.json and mining.json from ever being written on a fresh
            // folder.
            if (listJson().isEmpty()) {
                writeDefaults();
            }
            installFarmTools();
            installExchangeShop();
            installDefaultShops();
            // Listed again so that the files just written are included.
            List<Path> files = listJson();
            // Tracks menu positions already claimed. Because of the sort, the alphabetically
            // earlier file keeps a contested slot_pos, and farm_tools.json loses every clash.
            Set<Integer> usedSlots = new HashSet<>();
            for (Path file : files) {
                ShopCategory cat = loadFile(file);
                if (cat == null) {
                    continue;
                }
                // Set.add returns false for a duplicate. The later category is dropped whole, not
                // moved.
                if (!usedSlots.add(cat.slotPos)) {
                    Economics.LOGGER.warn("[Economics] {}: slot_pos {} is already used by another category, skipping", file.getFileName(), cat.slotPos);
                    continue;
                }
                CATEGORIES.add(cat);
            }
        } catch (Exception e) {
            // One catch covers the whole loop, so an I/O error part way through keeps the
            // categories added before it. Errors inside a single file are caught in loadFile
            // instead.
            Economics.LOGGER.error("[Economics] Error loading shops", e);
        }
        // Runs even after an error, so sell prices always match whatever ended up in CATEGORIES.
        rebuildSellPrices();
        Economics.LOGGER.info("[Economics] {} shop categories loaded", CATEGORIES.size());
    }

    /** Lista de archivos de la carpeta, en orden alfabético pero con farm_tools último. */
    private static List<Path> listJson() throws Exception {
        try (Stream<Path> s = Files.list(DIR)) {
            // The first key sorts on a boolean, where false comes before true, so farm_tools.json
            // is last. The rest follow path order, which inside one folder is name order.
            return s.filter(p -> p.getFileName().toString().endsWith(".json"))
                    .sorted(Comparator
                            .comparing((Path p) -> p.getFileName().toString().equals("farm_tools.json"))
                            .thenComparing(Comparator.naturalOrder()))
                    .toList();
        }
    }

    /**
     * Returns a ready category, or null when the file is empty, unreadable, malformed or has an
     * invalid slot_pos. The caller skips nulls.
     */
    private static ShopCategory loadFile(Path file) {
        String fileName = file.getFileName().toString();
        try (Reader r = Files.newBufferedReader(file)) {
            // Gson returns null for an empty file; that case is handled just below.
            ShopCategory cat = GSON.fromJson(r, ShopCategory.class);
            if (cat == null) {
                return null;
            }
            if (cat.categoryName == null || cat.categoryName.isBlank()) {
                // Strips the extension, so "mob_drops.json" gives "mob_drops".
                cat.categoryName = fileName.substring(0, fileName.length() - ".json".length());
            }
            if (cat.displayName == null || cat.displayName.isBlank()) {
                // Runs after the name fallback, so a file with neither field set shows its file
                // name as the title.
                cat.displayName = cat.categoryName;
            }
            // Valid menu positions are 0 to 53; anything else rejects the whole file.
            if (cat.slotPos < 0 || cat.slotPos > 53) {
                Economics.LOGGER.warn("[Economics] {}: slot_pos {} is out of range (0-53), skipping", fileName, cat.slotPos);
                return null;
            }

            // Icono del cofre
            Item icon = item(cat.item);
            // On failure iconItem is left unchanged, so it keeps whatever default ShopCategory
            // gives it.
            if (icon == null) {
                Economics.LOGGER.warn("[Economics] {}: item '{}' does not exist, using chest", fileName, cat.item);
            } else {
                cat.iconItem = icon;
            }

            // Relleno
            if (cat.fillingItem != null && !cat.fillingItem.isBlank()) {
                // Only tried when filling_item is non-blank. An absent or blank value leaves
                // fillItem at its default without a warning.
                Item fill = item(cat.fillingItem);
                if (fill == null) {
                    Economics.LOGGER.warn("[Economics] {}: filling_item '{}' does not exist, using gray_stained_glass_pane", fileName, cat.fillingItem);
                } else {
                    cat.fillItem = fill;
                }
            }

            // Artículos: el slot es la clave de la casilla; los conflictos se avisan y el
            // artículo se recoloca solo (nunca se sobreescribe otro).
            parseStock(cat, fileName);
            // Must follow parseStock, because it lays out cat.entries.
            buildLayout(cat, fileName);
            return cat;
        } catch (Exception e) {
            // Catching per file means one malformed file does not stop the others from loading.
            Economics.LOGGER.error("[Economics] Could not read " + fileName, e);
            return null;
        }
    }

    /**
     * Turns the raw "stock" JSON into entries, skipping bad ones one at a time. A missing, null or
     * primitive stock yields a category with no entries.
     */
    private static void parseStock(ShopCategory cat, String fileName) {
        JsonElement st = cat.stockJson;
        if (st == null || st.isJsonNull()) {
            return;
        }
        List<JsonElement> elements = new ArrayList<>();
        if (st.isJsonArray()) {
            // An array is the documented form; entries keep their array order.
            st.getAsJsonArray().forEach(elements::add);
        } else if (st.isJsonObject()) { // objeto: se toman sus valores
            // For an object, the keys are ignored and only the values become entries.
            st.getAsJsonObject().entrySet().forEach(e -> elements.add(e.getValue()));
        }
        for (JsonElement el : elements) {
            try {
                // Each element is read on its own, so one bad element only loses that entry.
                ShopEntry entry = GSON.fromJson(el, ShopEntry.class);
                Item it = entry == null ? null : item(entry.item);
                // Covers both a null entry and an unknown or missing item id.
                if (it == null) {
                    Economics.LOGGER.warn("[Economics] {}: stock item '{}' does not exist, skipping", fileName, entry == null ? "null" : entry.item);
                    continue;
                }
                // The resolved Item is what layout and pricing use; the raw id string is kept only
                // for log messages.
                entry.resolved = it;
                // Clamped into 1 to 64, so 0 becomes 1 and 100 becomes 64.
                entry.amount = Math.max(1, Math.min(64, entry.amount));
                // Entries with neither buy nor sell are still kept and shown; the warning is the
                // only effect.
                if (!entry.canBuy() && !entry.canSell()) {
                    Economics.LOGGER.warn("[Economics] {}: '{}' has neither buy nor sell enabled", fileName, entry.item);
                }
                // Stored in file order, which decides slot conflicts and sell-price priority.
                cat.entries.add(entry);
            } catch (Exception ex) {
                Economics.LOGGER.warn("[Economics] {}: invalid stock entry ({})", fileName, ex.getMessage());
            }
        }
    }

    /**
     * Construye el layout de páginas. El "slot" es la CLAVE exacta de la casilla.
     * Los artículos sin slot se colocan en el primer hueco libre. Cualquier
     * conflicto se avisa y el artículo se recoloca solo: NUNCA se sobreescribe
     * otro artículo en silencio.
     */
    private static void buildLayout(ShopCategory cat, String fileName) {
        // Each page maps a slot index to its entry. LinkedHashMap keeps insertion order:
        // explicitly placed entries first, then auto-placed ones.
        List<Map<Integer, ShopEntry>> pages = new ArrayList<>();
        // Entries with no slot, a clashing slot or an out-of-range slot wait here for pass 2.
        List<ShopEntry> flow = new ArrayList<>();

        // 1) Artículos con slot: cada uno en su casilla exacta, si está libre
        for (ShopEntry entry : cat.entries) {
            if (entry.slot == null) {
                flow.add(entry);
            } else if (entry.slot >= 0 && entry.slot < SLOTS_PER_PAGE && entry.page >= 0) {
                // Grows the list up to the requested page. A page of 3 on an empty list creates
                // pages 0 to 3, with the middle ones left empty.
                while (pages.size() <= entry.page) {
                    pages.add(new LinkedHashMap<>());
                }
                // The first entry to claim a slot keeps it; a later one goes to auto-placement
                // instead of replacing it.
                if (pages.get(entry.page).putIfAbsent(entry.slot, entry) != null) {
                    Economics.LOGGER.warn("[Economics] {}: slot {} (page {}) is already taken, placing '{}' automatically",
                            fileName, entry.slot, entry.page, entry.item);
                    flow.add(entry);
                }
            } else {
                Economics.LOGGER.warn("[Economics] {}: '{}' has slot {} / page {} out of range (slot 0-{}), placing it automatically",
                        fileName, entry.item, entry.slot, entry.page, SLOTS_PER_PAGE - 1);
                flow.add(entry);
            }
        }

        // 2) El resto se coloca en los primeros huecos libres
        int page = 0;
        // The cursor only moves forward, so flow entries are placed in list order and a freed slot
        // behind it is never revisited.
        int slot = 0;
        for (ShopEntry entry : flow) {
            while (true) {
                // When the cursor runs past the last page, a new empty page is added and the same
                // position is checked again.
                if (pages.size() <= page) {
                    pages.add(new LinkedHashMap<>());
                    continue;
                }
                // Skips slots taken in pass 1. With explicit entries at slots 0 and 2, two flow
                // entries land in slots 1 and 3.
                if (!pages.get(page).containsKey(slot)) {
                    pages.get(page).put(slot, entry);
                    slot++;
                    // After slot 44 the cursor wraps to slot 0 of the next page.
                    if (slot >= SLOTS_PER_PAGE) {
                        slot = 0;
                        page++;
                    }
                    break;
                }
                slot++;
                if (slot >= SLOTS_PER_PAGE) {
                    slot = 0;
                    page++;
                }
            }
        }

        // A category with no entries still gets one empty page, so cat.pages is never empty.
        if (pages.isEmpty()) {
            pages.add(new LinkedHashMap<>());
        }
        cat.pages = pages;
    }

    // ------------------------------------------------------------- defaults

    /**
     * Instala un archivo UNA sola vez: la marca evita volver a crearlo, y un
     * archivo ya existente nunca se sobreescribe.
     */
    private static void installOnce(String fileName, String json) throws Exception {
        // The marker name comes from the file name, e.g. ".exchange.json.installed". Its presence
        // alone means "already installed"; its content is empty.
        Path marker = DIR.resolve("." + fileName + ".installed");
        if (Files.exists(marker)) {
            return;
        }
        Path file = DIR.resolve(fileName);
        // An existing file, such as one the admin edited, is never overwritten, but the marker is
        // still written.
        if (!Files.exists(file)) {
            Files.writeString(file, json);
        }
        // Because of the marker, deleting an installed file keeps it deleted. Both the file and
        // its marker must be removed to get it back.
        Files.writeString(marker, "");
    }

    private static void installFarmTools() throws Exception {
        // Every entry sets sell to -1, so none of these items ever enters the sell-price map. No
        // amount is given, so each one passes through the 1-to-64 clamp.
        installOnce("farm_tools.json", """
                {
                  "category_name": "farm_tools",
                  "slot_pos": 15,
                  "item": "economics:diamond_harvester_hoe",
                  "display_name": "&dFarm Tools",
                  "filling_item": "purple_stained_glass_pane",
                  "stock": [
                    { "item": "economics:iron_harvester_hoe",      "slot": 11, "cost": { "buy": 15000,  "sell": -1 } },
                    { "item": "economics:diamond_harvester_hoe",   "slot": 13, "cost": { "buy": 60000,  "sell": -1 } },
                    { "item": "economics:netherite_harvester_hoe", "slot": 15, "cost": { "buy": 250000, "sell": -1 } },

                    { "item": "economics:iron_sell_stick",         "slot": 20, "cost": { "buy": 10000,  "sell": -1 } },
                    { "item": "economics:diamond_sell_stick",      "slot": 22, "cost": { "buy": 40000,  "sell": -1 } },
                    { "item": "economics:netherite_sell_stick",    "slot": 24, "cost": { "buy": 150000, "sell": -1 } },

                    { "item": "economics:crop_growth_totem_1",     "slot": 30, "cost": { "buy": 2500,   "sell": -1 } },
                    { "item": "economics:crop_growth_totem_2",     "slot": 32, "cost": { "buy": 10000,  "sell": -1 } }
                  ]
                }
                """);
    }

    private static void installExchangeShop() throws Exception {
        // Buy and sell are equal for each note, so a buy followed by a sell neither gains nor
        // loses money.
        installOnce("exchange.json", """
                {
                  "category_name": "exchange",
                  "slot_pos": 29,
                  "item": "economics:banknote_100",
                  "display_name": "&6Exchange House",
                  "filling_item": "yellow_stained_glass_pane",
                  "stock": [
                    { "item": "economics:banknote_1",    "amount": 1, "slot": 11, "cost": { "buy": 1,    "sell": 1 } },
                    { "item": "economics:banknote_5",    "amount": 1, "slot": 13, "cost": { "buy": 5,    "sell": 5 } },
                    { "item": "economics:banknote_10",   "amount": 1, "slot": 15, "cost": { "buy": 10,   "sell": 10 } },
                    { "item": "economics:banknote_50",   "amount": 1, "slot": 20, "cost": { "buy": 50,   "sell": 50 } },
                    { "item": "economics:banknote_100",  "amount": 1, "slot": 22, "cost": { "buy": 100,  "sell": 100 } },
                    { "item": "economics:banknote_1000", "amount": 1, "slot": 24, "cost": { "buy": 1000, "sell": 1000 } }
                  ]
                }
                """);
    }

    /** Cofres temáticos dedicados. */
    private static void installDefaultShops() throws Exception {
        // Redstone y mecanismos (slot 20)
        installOnce("redstone_shop.json", """
                {
                  "category_name": "redstone_shop",
                  "slot_pos": 20,
                  "item": "redstone",
                  "display_name": "&cRedstone & Mecanismos",
                  "filling_item": "red_stained_glass_pane",
                  "stock": [
                    { "item": "redstone",            "slot": 10, "cost": { "buy": 6.0,   "sell": 2.0 } },
                    { "item": "redstone_torch",      "slot": 11, "cost": { "buy": 8.0,   "sell": 3.0 } },
                    { "item": "redstone_block",      "slot": 12, "cost": { "buy": 54.0,  "sell": 18.0 } },
                    { "item": "repeater",            "slot": 13, "cost": { "buy": 20.0,  "sell": 8.0 } },
                    { "item": "comparator",          "slot": 14, "cost": { "buy": 35.0,  "sell": 12.0 } },
                    { "item": "target",              "slot": 15, "cost": { "buy": 25.0,  "sell": 8.0 } },
                    { "item": "piston",              "slot": 19, "cost": { "buy": 30.0,  "sell": 10.0 } },
                    { "item": "sticky_piston",       "slot": 20, "cost": { "buy": 45.0,  "sell": 15.0 } },
                    { "item": "observer",            "slot": 21, "cost": { "buy": 50.0,  "sell": 20.0 } },
                    { "item": "dispenser",           "slot": 22, "cost": { "buy": 35.0,  "sell": 12.0 } },
                    { "item": "dropper",             "slot": 23, "cost": { "buy": 25.0,  "sell": 8.0 } },
                    { "item": "hopper",              "slot": 24, "cost": { "buy": 130.0, "sell": 50.0 } },
                    { "item": "lever",               "slot": 28, "cost": { "buy": 5.0,   "sell": -1 } },
                    { "item": "stone_button",        "slot": 29, "cost": { "buy": 5.0,   "sell": -1 } },
                    { "item": "oak_door",            "slot": 30, "cost": { "buy": 10.0,  "sell": -1 } },
                    { "item": "iron_door",           "slot": 31, "cost": { "buy": 50.0,  "sell": 15.0 } },
                    { "item": "slime_block",         "slot": 32, "cost": { "buy": 80.0,  "sell": 30.0 } },
                    { "item": "honey_block",         "slot": 33, "cost": { "buy": 90.0,  "sell": 35.0 } }
                  ]
                }
                """);

        // Bloques de construcción (slot 22)
        installOnce("building_blocks.json", """
                {
                  "category_name": "building_blocks",
                  "slot_pos": 22,
                  "item": "bricks",
                  "display_name": "&6Bloques de Construccion",
                  "filling_item": "orange_stained_glass_pane",
                  "stock": [
                    { "item": "oak_log",             "slot": 10, "cost": { "buy": 12.0, "sell": 4.0 } },
                    { "item": "spruce_log",          "slot": 11, "cost": { "buy": 12.0, "sell": 4.0 } },
                    { "item": "birch_log",           "slot": 12, "cost": { "buy": 12.0, "sell": 4.0 } },
                    { "item": "dark_oak_log",        "slot": 13, "cost": { "buy": 12.0, "sell": 4.0 } },
                    { "item": "stone",               "slot": 19, "cost": { "buy": 4.0,  "sell": 1.0 } },
                    { "item": "smooth_stone",        "slot": 20, "cost": { "buy": 6.0,  "sell": 2.0 } },
                    { "item": "stone_bricks",        "slot": 21, "cost": { "buy": 5.0,  "sell": 2.0 } },
                    { "item": "deepslate_bricks",    "slot": 22, "cost": { "buy": 8.0,  "sell": 3.0 } },
                    { "item": "glass",               "slot": 28, "cost": { "buy": 6.0,  "sell": 2.0 } },
                    { "item": "tinted_glass",        "slot": 29, "cost": { "buy": 40.0, "sell": 15.0 } },
                    { "item": "bricks",              "slot": 30, "cost": { "buy": 16.0, "sell": 6.0 } },
                    { "item": "bookshelf",           "slot": 31, "cost": { "buy": 50.0, "sell": 20.0 } },
                    { "item": "sea_lantern",         "slot": 32, "cost": { "buy": 80.0, "sell": 30.0 } }
                  ]
                }
                """);

        // Mob drops (slot 24)
        installOnce("mob_drops.json", """
                {
                  "category_name": "mob_drops",
                  "slot_pos": 24,
                  "item": "rotten_flesh",
                  "display_name": "&aMob Drops",
                  "filling_item": "lime_stained_glass_pane",
                  "stock": [
                    { "item": "rotten_flesh",        "slot": 11, "cost": { "buy": 4.0,   "sell": 1.0 } },
                    { "item": "bone",                "slot": 12, "cost": { "buy": 8.0,   "sell": 3.0 } },
                    { "item": "string",              "slot": 13, "cost": { "buy": 10.0,  "sell": 4.0 } },
                    { "item": "spider_eye",          "slot": 14, "cost": { "buy": 12.0,  "sell": 5.0 } },
                    { "item": "gunpowder",           "slot": 15, "cost": { "buy": 20.0,  "sell": 8.0 } },
                    { "item": "ender_pearl",         "slot": 20, "cost": { "buy": 60.0,  "sell": 25.0 } },
                    { "item": "blaze_rod",           "slot": 21, "cost": { "buy": 80.0,  "sell": 35.0 } },
                    { "item": "ghast_tear",          "slot": 22, "cost": { "buy": 150.0, "sell": 60.0 } },
                    { "item": "magma_cream",         "slot": 23, "cost": { "buy": 30.0,  "sell": 12.0 } },
                    { "item": "shulker_shell",       "slot": 24, "cost": { "buy": 500.0, "sell": 200.0 } }
                  ]
                }
                """);

        // Comida y alimentos (slot 31)
        installOnce("food_shop.json", """
                {
                  "category_name": "food_shop",
                  "slot_pos": 31,
                  "item": "cooked_beef",
                  "display_name": "&cComida y Alimentos",
                  "filling_item": "yellow_stained_glass_pane",
                  "stock": [
                    { "item": "bread",               "slot": 11, "cost": { "buy": 8.0,   "sell": 3.0 } },
                    { "item": "baked_potato",        "slot": 12, "cost": { "buy": 10.0,  "sell": 4.0 } },
                    { "item": "cooked_beef",         "slot": 13, "cost": { "buy": 16.0,  "sell": 6.0 } },
                    { "item": "cooked_porkchop",     "slot": 14, "cost": { "buy": 16.0,  "sell": 6.0 } },
                    { "item": "cooked_chicken",      "slot": 15, "cost": { "buy": 12.0,  "sell": 4.0 } },
                    { "item": "golden_apple",        "slot": 21, "cost": { "buy": 250.0, "sell": 80.0 } },
                    { "item": "enchanted_golden_apple","slot": 23,"cost": { "buy": 2500.0,"sell": -1 } },
                    { "item": "golden_carrot",       "slot": 22, "cost": { "buy": 40.0,  "sell": 15.0 } }
                  ]
                }
                """);
    }

    /**
     * Called only when the folder holds no JSON file at all. writeString's default options would
     * replace an existing file with the same name.
     */
    private static void writeDefaults() throws Exception {
        // None of these entries has a slot, so buildLayout places them in order on slots 0 to 7 of
        // page 0.
        Files.writeString(DIR.resolve("farming.json"), """
                {
                  "category_name": "farming",
                  "slot_pos": 11,
                  "item": "wheat",
                  "display_name": "&eAgricultura",
                  "filling_item": "green_stained_glass_pane",
                  "stock": [
                    { "item": "wheat",        "amount": 1, "cost": { "buy": 6.0,  "sell": 2.5 } },
                    { "item": "carrot",       "amount": 1, "cost": { "buy": 5.0,  "sell": 2.0 } },
                    { "item": "potato",       "amount": 1, "cost": { "buy": 5.0,  "sell": 2.0 } },
                    { "item": "beetroot",     "amount": 1, "cost": { "buy": 4.0,  "sell": 1.5 } },
                    { "item": "pumpkin",      "amount": 1, "cost": { "buy": 8.0,  "sell": 2.0 } },
                    { "item": "melon_slice",  "amount": 1, "cost": { "buy": 1.5,  "sell": 0.3 } },
                    { "item": "sugar_cane",   "amount": 1, "cost": { "buy": 5.0,  "sell": 1.5 } },
                    { "item": "wheat_seeds",  "amount": 1, "cost": { "buy": 2.0,  "sell": -1 } }
                  ]
                }
                """);

        // Like farming.json, all nine entries are auto-placed, filling slots 0 to 8.
        Files.writeString(DIR.resolve("mining.json"), """
                {
                  "category_name": "mining",
                  "slot_pos": 13,
                  "item": "iron_pickaxe",
                  "display_name": "&bMineria y Materiales",
                  "filling_item": "light_blue_stained_glass_pane",
                  "stock": [
                    { "item": "cobblestone",  "amount": 1, "cost": { "buy": 1.0,   "sell": 0.2 } },
                    { "item": "coal",         "amount": 1, "cost": { "buy": 8.0,   "sell": 3.0 } },
                    { "item": "raw_copper",   "amount": 1, "cost": { "buy": 8.0,   "sell": 3.0 } },
                    { "item": "iron_ingot",   "amount": 1, "cost": { "buy": 25.0,  "sell": 10.0 } },
                    { "item": "gold_ingot",   "amount": 1, "cost": { "buy": 45.0,  "sell": 20.0 } },
                    { "item": "redstone",     "amount": 1, "cost": { "buy": 6.0,   "sell": 2.0 } },
                    { "item": "lapis_lazuli", "amount": 1, "cost": { "buy": 8.0,   "sell": 3.0 } },
                    { "item": "diamond",      "amount": 1, "cost": { "buy": 250.0, "sell": 100.0 } },
                    { "item": "emerald",      "amount": 1, "cost": { "buy": 150.0, "sell": 50.0 } }
                  ]
                }
                """);
    }
}
