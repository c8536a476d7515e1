/*
 * Plays the command shop from the console and checks the menus it prints. setUp captures the main
 * menu first, then writes three shop files, deletes one default and rewrites config.json before
 * reloading. All tests therefore see the changed shop, a lime filler and a transaction limit of
 * 100. config rewrites the shared file, so a test that calls it changes the filler for any test
 * that runs later.
 */
package org.jalmeza.economics.shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.jalmeza.economics.HostTest;
import org.jalmeza.economics.config.EconomicsConfig;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The command shop played from the console: /shop, category pages, the confirm menu, shop files, the exchange. */
class CommandShopTest extends HostTest {
    static Path shop;
    /**
     * The main menu before and after the shop files and config change, compared in the shop-files
     * test.
     */
    static String before, reloaded;

    /** Drops a 48-entry shop (stock as an object), a duplicate and an out-of-range category, deletes food_shop.json. */
    @BeforeAll
    static void setUp() throws Exception {
        boot(CommandShopTest.class);
        shop = EconomicsConfig.DIR.resolve("shop");
        before = run("join op1 op", "/shop");
        // The stock is an object of 48 entries: one unknown item, 46 stone and one glass with no
        // cost. The unknown entry is dropped, which gives the 47 asserted later.
        StringBuilder stock = new StringBuilder("{ \"x\": { \"item\": \"no_such\", \"cost\": { \"buy\": 1 } }");
        for (int i = 0; i < 46; i++) stock.append(", \"s").append(i).append("\": { \"item\": \"stone\", \"cost\": { \"buy\": 2, \"sell\": 1 } }");
        stock.append(", \"g\": { \"item\": \"glass\" } }");
        // The unknown icon falls back to a chest, and the & codes are styled into the title Big
        // Shop.
        Files.writeString(shop.resolve("big.json"), "{ \"slot_pos\": 40, \"item\": \"nope\", \"display_name\": \"&6Big &lShop\", \"stock\": " + stock + " }");
        // These files ask for slot 40, already taken, and slot 54, out of range. The tests expect
        // Big Shop to hold slot 40.
        Files.writeString(shop.resolve("zz_dup.json"), "{ \"slot_pos\": 40, \"stock\": [] }");
        Files.writeString(shop.resolve("zz_out.json"), "{ \"slot_pos\": 54, \"stock\": [] }");
        // The .installed marker asserted later keeps this default from returning on reload.
        Files.delete(shop.resolve("food_shop.json"));
        reloaded = config("lime_stained_glass_pane") + run("/shop");
    }

    /** Writes config.json with this main menu filler and a transaction limit of 100, then reloads. */
    static String config(String fill) throws Exception {
        // The whole file is replaced, so only these two keys are set.
        Files.writeString(EconomicsConfig.DIR.resolve("config.json"), "{ \"main_menu_filling_item\": \"" + fill + "\", \"max_transaction_amount\": 100 }");
        return run("as op1", "/economics reload");
    }

    static Item slot0() {
        // Reads slot 0 of the player's open chest menu, which holds the main menu filler.
        return ((ChestMenu) console.currentPlayer().containerMenu).getContainer().getItem(0).getItem();
    }

    static void has(String out, String... parts) {
        for (String p : parts) assertTrue(out.contains(p), () -> p + " not in:\n" + out);
    }

    @Test
    void shopOpensMainMenuWithIconsAndFiller() throws Exception {
        has(run("join ann", "/shop"), "menu: Shop", "11: 1x Agricultura | Click to browse", "29: 1x Exchange House", "40: 1x Big Shop");
        assertEquals(Items.LIME_STAINED_GLASS_PANE, slot0());
        // An unknown item id makes the filler fall back to gray.
        config("unknown_pane");
        run("as ann", "/shop");
        assertEquals(Items.GRAY_STAINED_GLASS_PANE, slot0());
    }

    @Test
    void categoryPagesInertEntryAndBack() {
        // 47 entries on 45 slots per page: page 1 holds stone in slots 0 to 44, and page 2 holds
        // the last stone and the glass.
        has(run("join bea", "/shop", "click 40"), "menu: Big Shop (1/2)", "0: 1x Stone | Buy: $2 | Sell: $1 | Click to buy or sell",
                "44: 1x Stone", "49: 1x Back", "53: 1x Next Page");
        String page2 = run("click 53", "click 1", "menu");
        has(page2, "menu: Big Shop (2/2)\n  0: 1x Stone", "1: 1x Glass | Not available", "45: 1x Previous Page");
        // Clicking the glass opens no confirm menu, and the last page has no Next button at slot
        // 53.
        assertFalse(page2.contains("Confirm") || page2.contains("53:"), page2);
        has(run("click 45"), "Big Shop (1/2)");
        has(run("click 49"), "menu: Shop");
    }

    @Test
    void confirmMenuQuantityBuySellAndErrors() {
        has(run("join cid", "/shop", "click 11", "click 0"), "menu: Confirm", "13: 1x Wheat | Quantity: 1 | Total cost: $6 | Total earned: $2.50 | Your balance: $100");
        // The quantity stops at 100, the max_transaction_amount that setUp wrote.
        has(run("click 11", "click 17", "click 17", "menu"), "Quantity: 100 |");
        // 100 × $6 = $600 against a $100 balance.
        has(run("click 21"), "You don't have enough money. You need $600.");
        has(run("click 9", "click 9", "click 15", "menu"), "Quantity: 2 |");
        // 2 × 6 = 12 and 14 × 6 = 84, which leave 100 − 96 = $4.
        has(run("click 21", "inv", "click 20", "/balance"), "You bought 2x Wheat for $12.", "0: 2x Wheat", "You bought 14x Wheat for $84.", "Your balance: $4");
        // With 80 wheat held, selling 2 gives $5 and selling the other 78 gives $195, so 4 + 5 +
        // 195 = 204. The empty inventory prints nothing before the balance line.
        has(run("give wheat 64", "inv", "click 23", "click 24", "inv", "/balance"), "1: 16x Wheat", "You sold 2x Wheat for $5.",
                "You sold 78x Wheat for $195.", "inventory:\n[cid] [Economics] Your balance: $204");
        has(run("click 23"), "You don't have enough items.");
        // 36 stacks fill every main-inventory slot, so buying fails without charging.
        for (int i = 0; i < 36; i++) run("give stone 64");
        has(run("click 20", "click 21", "/balance"), "You don't have enough inventory space.", "Your balance: $204");
        has(run("click 18"), "menu: Agricultura");
    }

    @Test
    void shopFilesDefaultsMarkersDropInAndWarnings() {
        for (String f : new String[] {"farming", "mining", "farm_tools", "exchange", "redstone_shop", "building_blocks", "mob_drops"}) {
            assertTrue(Files.exists(shop.resolve(f + ".json")), f);
        }
        assertTrue(Files.exists(shop.resolve(".food_shop.json.installed")));
        assertFalse(Files.exists(shop.resolve("food_shop.json")));
        assertFalse(before.contains("40:"));
        has(before, "31: 1x Comida y Alimentos");
        has(reloaded, "8 shop categories loaded", "40: 1x Big Shop");
        assertFalse(reloaded.contains("31:"));
        // big.json keeps slot 40 in ShopManager's reloaded categories, and its icon falls back to
        // a chest.
        ShopCategory big = ShopManager.categories().stream().filter(c -> c.slotPos == 40).findFirst().orElseThrow();
        assertEquals("big", big.categoryName);
        assertEquals(Items.CHEST, big.iconItem);
        assertEquals(47, big.entries.size());
    }

    @Test
    void exchangeTradesBanknotesBothWays() {
        // The $100 banknote is bought with the whole $100 balance.
        has(run("join dan", "/shop", "click 29", "click 22", "click 21", "inv", "/balance"),
                "22: 1x $100 Banknote | Buy: $100 | Sell: $100", "You bought 1x $100 Banknote for $100.", "0: 1x $100 Banknote", "Your balance: $0");
        // Selling it back gives $100, then the three $5 notes sell for $15, for a balance of 115.
        has(run("click 23", "give economics:banknote_5 3", "click 18", "click 13", "click 24", "inv", "/balance"),
                "You sold 1x $100 Banknote for $100.", "You sold 3x $5 Banknote for $15.", "Your balance: $115");
    }
}
