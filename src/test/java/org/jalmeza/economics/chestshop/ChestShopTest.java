/*
 * Exercises chest shops by console lines in one world booted for the class, with an op joined at
 * start for /eco set. A shop sign carries '|'-separated lines: header, amount, then buy and sell
 * prices; its writer's right-click turns it into a shop for the item in the container, after which
 * another player's right-click buys and left-click sells. Each test builds at its own x so shops
 * from other tests don't touch it, and each click after a trade waits 10 ticks for the cooldown.
 */
package org.jalmeza.economics.chestshop;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.jalmeza.economics.HostTest;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Chest shops from the console: creation, buying, selling, protection and a restart. */
class ChestShopTest extends HostTest {

    @BeforeAll
    static void start() {
        boot(ChestShopTest.class);
        run("join root op");
    }

    /** A barrel at x 64 0 holding {@code item}, a standing sign on it with {@code text}, right-clicked by its writer. */
    private static String barrelShop(String owner, int x, String item, String text) {
        // The standing sign sits on top of the barrel, one block higher.
        return run("join " + owner, "setblock " + x + " 64 0 barrel", "setblock " + x + " 65 0 oak_sign",
                "put " + x + " 64 0 " + item, "sign " + x + " 65 0 " + text, "rightclick " + x + " 65 0");
    }

    private static void has(String out, String... parts) {
        // The message is built only when the check fails.
        for (String p : parts) assertTrue(out.contains(p), () -> "no '" + p + "' in:\n" + out);
    }

    @Test
    void signOnContainerBecomesShopAndBadSignsAreRefused() {
        // A double chest over x 0 and 1 with a wall sign in front of the left half, set before the
        // chest holds anything.
        run("join ann", "setblock 0 64 0 chest[type=left]", "setblock 1 64 0 chest[type=right]",
                "setblock 0 64 1 oak_wall_sign[facing=south]", "sign 0 64 1 [shop]|4|B 10 : S 6|");
        has(run("rightclick 0 64 1"), "[ann] [Economics] Put the item to trade in the container first.");
        run("put 0 64 0 diamond 8");
        // Each is refused: amount 0, amount 65 (over a stack of 64), a non-number amount, an
        // unknown price letter, a negative price and no price.
        for (String bad : new String[] {"0|B 10", "65|B 10", "x|B 10", "4|X 10", "4|B -1", "4|"}) {
            has(run("sign 0 64 1 [shop]|" + bad, "rightclick 0 64 1"), "Invalid shop sign.");
        }
        // A valid sign is rewritten with a fixed header, the amount and item name, the prices and
        // the owner's name, and waxed.
        has(run("sign 0 64 1 [shop]|4|B 10 : S 6|", "rightclick 0 64 1", "look 0 64 1"),
                "Chest shop created for 4x Diamond.", "line 1: [Shop]", "line 2: 4x Diamond",
                "line 3: B 10 : S 6", "line 4: ann", "(waxed)");
        // the other half of the double chest already has the shop; a sign facing it hangs on air
        has(run("setblock 1 64 1 oak_wall_sign[facing=south]", "sign 1 64 1 [shop]|1|B 1|", "rightclick 1 64 1"),
                "That container already has a shop.");
        // Besides the wall sign in front of empty space, a standing sign on open ground is refused
        // too.
        has(run("setblock 1 64 -1 oak_wall_sign[facing=south]", "sign 1 64 -1 [shop]|1|B 1|", "rightclick 1 64 -1",
                "setblock 5 64 5 oak_sign", "sign 5 64 5 [shop]|1|B 1|", "rightclick 5 64 5"),
                "The sign must be attached to a chest or barrel.");
        // A sell-only shop: the owner's click shows a summary, and another player's right-click, a
        // buy, is refused.
        has(barrelShop("ann", 3, "emerald 5", "[Shop]|2|S 6|"), "Chest shop created for 2x Emerald.");
        has(run("rightclick 3 65 0"), "Your shop sells 2x Emerald. Buy: -, Sell: $6");
        has(run("join bea", "rightclick 3 65 0"), "[bea] [Economics] This shop doesn't sell.");
    }

    @Test
    void anotherPlayersRightClickBuysWithCooldownAndRefusals() {
        barrelShop("cat", 10, "diamond 9", "[shop]|4|B 10|");
        has(run("rightclick 10 65 0"), "Your shop sells 4x Diamond. Buy: $10, Sell: -");
        // The op sets the buyer to $25, so one $10 buy leaves $15.
        run("join dan", "as root", "/eco set dan 25", "as dan");
        has(run("rightclick 10 65 0", "/balance"), "[dan] [Economics] You bought 4x Diamond for $10.",
                "[cat] [Economics] dan bought 4x Diamond from your shop for $10.", "Your balance: $15");
        // A click within the 10-tick cooldown does nothing, not even a message; one more tick
        // allows the second buy, leaving one diamond of nine.
        assertFalse(run("tick 9", "rightclick 10 65 0").contains("[dan]"));
        has(run("tick", "rightclick 10 65 0", "look 10 64 0"), "You bought", "0: 1x Diamond");
        // One diamond can't fill a 4x trade.
        has(run("tick 10", "rightclick 10 65 0"), "This shop is out of stock.");
        // After two buys the buyer holds $5, under the $10 price.
        has(run("put 10 64 0 diamond 8", "tick 10", "rightclick 10 65 0"), "You don't have enough money. You need $10.");
        has(run("tick 10", "leftclick 10 65 0"), "This shop doesn't buy.");
        run("join eli");
        for (int i = 0; i < 36; i++) run("give stone 64");
        has(run("rightclick 10 65 0"), "[eli] [Economics] You don't have enough inventory space.");
    }

    @Test
    void anotherPlayersLeftClickSellsWithRefusals() {
        barrelShop("fay", 20, "diamond 64", "[shop]|4|B 1 : S 6|");
        // 1664 dirt is 26 stacks of 64, which with the diamond stack fills all 27 barrel slots.
        run("put 20 64 0 dirt 1664", "join gus", "as root", "/eco set gus 1", "as gus");
        has(run("leftclick 20 65 0"), "[gus] [Economics] You don't have enough items.");
        has(run("give diamond 4", "tick 10", "leftclick 20 65 0"), "This shop's container is full.");
        // Buying 4 diamonds for $1 brings the shop stack to 60, so the four sold fit again; the
        // balance goes $1, $0, then $6.
        has(run("tick 10", "rightclick 20 65 0", "tick 10", "leftclick 20 65 0", "inv", "/balance"),
                "[gus] [Economics] You sold 4x Diamond for $6.", "[fay] [Economics] gus sold 4x Diamond to your shop for $6.",
                "0: 4x Diamond", "Your balance: $6");
        run("tick 10", "rightclick 20 65 0", "as root", "/eco set fay 5", "as gus");
        // The owner holds $5, under the $6 sell price.
        has(run("tick 10", "leftclick 20 65 0"), "The shop owner can't afford to buy this.");
    }

    @Test
    void othersCannotOpenOrBreakShopsExplosionsSpareThemOwnerAndOpRemoveThem() {
        // A shop on a double chest, plus a stone block near where the blast will be.
        run("join hal", "setblock 30 64 0 chest[type=left]", "setblock 31 64 0 chest[type=right]",
                "setblock 30 64 1 oak_wall_sign[facing=south]", "put 30 64 0 diamond 1",
                "sign 30 64 1 [shop]|1|B 1|", "rightclick 30 64 1", "setblock 32 64 1 stone");
        // Another player tries to open both halves, break the sign and both halves, then an
        // explosion goes off beside the shop.
        String out = run("join ian", "rightclick 30 64 0", "rightclick 31 64 0", "menu",
                "break 30 64 1", "break 30 64 0", "break 31 64 0", "explode 31 64 1 2");
        // Five refusals split the output into six pieces.
        assertTrue(out.split("This shop belongs to hal\\.").length == 6, out);
        // The blast removed only one block, none of the shop's, and no menu opened.
        has(out, "no menu open", "explosion removed 1 blocks");
        assertFalse(out.contains("broken at"), out);
        // The owner can open either half and breaking the sign removes the shop.
        has(run("as hal", "rightclick 31 64 0", "menu", "break 30 64 1"), "menu: Chest", "Chest shop removed.", "broken at 30, 64, 1");
        has(run("as ian", "rightclick 30 64 0", "menu"), "menu: Chest");
        barrelShop("hal", 35, "stone 1", "[shop]|1|B 1|");
        // An op breaking the container removes the shop, after which anyone can break the sign.
        has(run("as root", "break 35 64 0", "as ian", "break 35 65 0"), "[root] [Economics] Chest shop removed.", "broken at 35, 65, 0");
    }

    @Test
    void shopsSurviveRestart() {
        barrelShop("jo", 40, "diamond 1", "[shop]|1|B 2 : S 1|");
        // The folder is read before stop, since restart replaces the shared console.
        Path dir = console.server().getServerDirectory();
        run("stop");
        restart(dir);
        // the stand-in keeps no blocks across a restart: set them back as the world had them
        has(run("join jo", "setblock 40 64 0 barrel", "setblock 40 65 0 oak_sign", "rightclick 40 65 0",
                "join kim", "break 40 65 0"), "Your shop sells 1x Diamond. Buy: $2, Sell: $1", "This shop belongs to jo.");
        // Joins the op again so tests running later still have one on the new server.
        run("join root op");
    }
}
