package org.jalmeza.economics.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.FMLPaths;

import org.jalmeza.economics.Economics;

/**
 * All of the mod's settings in one place: {@code config/economics/config.json}.
 *
 * <p>The file is created from the defaults on first run. A missing or invalid file never breaks
 * anything — the defaults are used and the offending file is left untouched when it cannot be
 * parsed.
 *
 * <p>Block settings are ids ({@code "minecraft:wheat"}); an unknown id is logged as WARN and
 * skipped.
 */
public class EconomicsConfig {

    /**
     * Resolved once, when the class loads, under the FML config directory.
     */
    public static final Path DIR = FMLPaths.CONFIGDIR.get().resolve("economics");
    private static final Path FILE = DIR.resolve("config.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /**
     * Starts as defaults so get() and money() work before load() has run.
     */
    private static EconomicsConfig instance = new EconomicsConfig();

    // ───────────────────────── settings (what the JSON looks like) ─────────────────────────

    /** Replaces the {@code {symbol}} token of {@link #currencyFormat}. */
    @SerializedName("currency_symbol") public String currencySymbol = "$";

    /**
     * How money is displayed. Tokens: {@code {symbol}}, {@code {amount}}. Whole amounts are shown
     * without decimals, all others with 2 (75 → "75", 2.5 → "2.50").
     */
    @SerializedName("currency_format") public String currencyFormat = "{symbol}{amount}";

    /** Balance of a player that has no stored balance yet. */
    @SerializedName("starting_balance") public double startingBalance = 100.0;

    /** Maximum amount per transaction. */
    @SerializedName("max_transaction_amount") public int maxTransactionAmount = 2304;

    /** Item id used as the filler of the main menus' background. */
    @SerializedName("main_menu_filling_item") public String mainMenuFillingItem = "gray_stained_glass_pane";

    /**
     * A file may set any of these sections to null; load() puts the defaults back before anything
     * reads them.
     */
    @SerializedName("chestshop") public ChestShopConfig chestShop = new ChestShopConfig();
    @SerializedName("crop_totem") public CropTotemConfig cropTotem = new CropTotemConfig();
    @SerializedName("hologram") public HologramConfig hologram = new HologramConfig();
    @SerializedName("auction") public AuctionConfig auction = new AuctionConfig();

    public static class ChestShopConfig {
        public boolean enabled = true;
        /** The literal first line of a sign shop. */
        @SerializedName("sign_header") public String signHeader = "[shop]";
    }

    public static class CropTotemConfig {
        /** At least 5. */
        @SerializedName("interval_ticks") public int intervalTicks = 60;
        /** Attempts per crop per cycle, clamped to 1..50. */
        @SerializedName("attempts_per_crop") public int attemptsPerCrop = 1;
        /** Additional block ids handled by the totem. */
        @SerializedName("extra_blocks") public List<String> extraBlocks = new ArrayList<>();
        // resolved from extraBlocks on every load; unknown ids warn, never throw
        public transient Set<Block> extra = new HashSet<>();
    }

    public static class HologramConfig {
        /** How often leaderboard holograms are refreshed; at least 20. */
        @SerializedName("refresh_interval_ticks") public int refreshIntervalTicks = 2400;
        /** Line height in blocks; at least 0.05. */
        @SerializedName("line_spacing") public double lineSpacing = 0.27;
        /** Text backdrop colour, ARGB. 0 = fully transparent (floating text). */
        @SerializedName("background_color") public int backgroundColor = 0;
    }

    public static class AuctionConfig {
        /** Simultaneously active auction listings one seller may hold; at least 1. */
        @SerializedName("max_active_per_player") public int maxActivePerPlayer = 10;
        /** How often expired auctions are checked; at least 20. */
        @SerializedName("check_interval_ticks") public int checkIntervalTicks = 100;
    }

    // ───────────────────────── lifecycle ─────────────────────────

    public static EconomicsConfig get() {
        return instance;
    }

    /**
     * Reads the file (creating it with defaults when absent) and resolves all derived settings.
     */
    public static void load() {
        // Stays null when the file is absent, or when Gson reads an empty file; both cases fall
        // back to defaults.
        EconomicsConfig loaded = null;
        boolean parsedOk = true;
        try {
            // Also needed by save() on first run. A failure here counts as a read failure, so no
            // write is attempted.
            Files.createDirectories(DIR);
            if (Files.exists(FILE)) {
                try (Reader r = Files.newBufferedReader(FILE)) {
                    loaded = GSON.fromJson(r, EconomicsConfig.class);
                }
            }
        } catch (Exception e) {
            // Unparseable: keep defaults IN MEMORY but leave the file alone so the admin's
            // settings can be repaired instead of silently overwritten.
            parsedOk = false;
            Economics.LOGGER.error("[Economics] Could not read config.json; using defaults (the file will not be overwritten)", e);
        }
        instance = loaded != null ? loaded : new EconomicsConfig();
        // A file may set whole sections to null; replace them with defaults instead of crashing later.
        if (instance.chestShop == null) instance.chestShop = new ChestShopConfig();
        if (instance.cropTotem == null) instance.cropTotem = new CropTotemConfig();
        if (instance.hologram == null) instance.hologram = new HologramConfig();
        if (instance.auction == null) instance.auction = new AuctionConfig();
        // Runs after the null-section repair, because the resolvers dereference each section.
        resolveTotemBlocks();
        resolveHologram();
        resolveAuction();
        // Write back only a healthy file: fills in missing keys and doubles as the first-run
        // default creation.
        if (parsedOk) save();
    }

    private static void resolveTotemBlocks() {
        CropTotemConfig totem = instance.cropTotem;
        // Examples: interval 2 becomes 5; attempts 0 becomes 1 and 80 becomes 50.
        totem.intervalTicks = Math.max(5, totem.intervalTicks);
        totem.attemptsPerCrop = Math.max(1, Math.min(50, totem.attemptsPerCrop));
        // A JSON null for extra_blocks is treated as an empty list.
        if (totem.extraBlocks == null) totem.extraBlocks = new ArrayList<>();
        // A fresh set on every load, so a reload drops blocks removed from the list.
        totem.extra = new HashSet<>();
        for (String id : totem.extraBlocks) {
            // " Minecraft:Wheat " is normalised to minecraft:wheat. tryParse returns null for a
            // malformed id instead of throwing, and a null entry is logged as 'null'.
            ResourceLocation rl = id == null ? null : ResourceLocation.tryParse(id.trim().toLowerCase(Locale.ROOT));
            Block block = rl == null ? null : BuiltInRegistries.BLOCK.getOptional(rl).orElse(null);
            // Air is rejected like an unknown id.
            if (block == null || block == Blocks.AIR) {
                Economics.LOGGER.warn("[Economics] crop_totem.extra_blocks: block '{}' does not exist, skipping", id);
                continue;
            }
            totem.extra.add(block);
        }
    }

    private static void resolveHologram() {
        HologramConfig h = instance.hologram;
        h.refreshIntervalTicks = Math.max(20, h.refreshIntervalTicks);
        h.lineSpacing = Math.max(0.05, h.lineSpacing);
    }

    private static void resolveAuction() {
        AuctionConfig a = instance.auction;
        a.maxActivePerPlayer = Math.max(1, a.maxActivePerPlayer);
        a.checkIntervalTicks = Math.max(20, a.checkIntervalTicks);
    }

    private static void save() {
        // Rewrites the whole file. A write error is only logged, and the in-memory settings stay
        // in effect.
        try (Writer w = Files.newBufferedWriter(FILE)) {
            GSON.toJson(instance, w);
        } catch (Exception e) {
            Economics.LOGGER.error("[Economics] Could not write config.json", e);
        }
    }

    // ───────────────────────── money formatting (used across the mod) ─────────────────────────

    /** Whole amounts without decimals, all others with 2 (75 → "75", 2.5 → "2.50"). */
    public static String num(double v) {
        // Only whole values take this branch: 75.0 gives "75". NaN never equals itself, so it goes
        // to the formatted branch.
        if (v == Math.rint(v)) return String.valueOf((long) v);
        // Locale.US keeps '.' as the decimal separator whatever the server locale is.
        return String.format(Locale.US, "%.2f", v);
    }

    /** The configured {@link #currencyFormat} applied to an amount. */
    public static String money(double v) {
        // Reads the current instance on every call, so a reload takes effect immediately.
        return instance.currencyFormat.replace("{symbol}", instance.currencySymbol).replace("{amount}", num(v));
    }
}
