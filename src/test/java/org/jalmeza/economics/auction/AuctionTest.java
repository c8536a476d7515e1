/*
 * Drives the auction house by console lines in one server booted for the class: /ah opens the
 * board, menus print as numbered slots, clicks go by slot number, and the bid menu is opened
 * directly for the current player with a listing id. Tests share one world and its balances, so
 * the first test is ordered to run while the board is still empty.
 */
package org.jalmeza.economics.auction;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;

import org.jalmeza.economics.HostTest;
import org.jalmeza.economics.gui.BidMenu;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The auction house from the console: listing, browsing, buying, cancelling, collecting, expiry, bids, restart. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AuctionTest extends HostTest {

    @BeforeAll
    static void start() {
        boot(AuctionTest.class);
    }

    /** Every text in {@code out}. */
    private static void has(String out, String... texts) {
        // Plain containment, so a text may also match inside a longer line; the failure message
        // prints the whole output.
        for (String t : texts) assertTrue(out.contains(t), t + " not in:\n" + out);
    }

    private static void fillInventory() {
        // Thirty-six stacks of 64 fill the 36 slots of the current player's inventory, leaving no
        // room for a bought or returned item.
        for (int i = 0; i < 36; i++) run("give dirt 64");
    }

    @Test
    @Order(1)
    void browseEmptyThenNewestFirstInPagesOfFortyFiveAndClose() {
        // An empty board shows one filler item in the middle slot 22.
        has(run("join br", "/ah"), "menu: Auction House\n", "22: 1x Nothing here");
        // Five sellers list ten stones each, exactly the per-player limit, giving fifty listings
        // and two pages of 45; stack sizes 1 to 10 make the newest listing the ten-stack of the
        // fifth seller.
        for (int p = 1; p <= 5; p++) {
            run("join br" + p);
            for (int i = 1; i <= 10; i++) run("hand stone " + i, "/ah add 1 1");
        }
        String page1 = run("as br", "/ah");
        // Slot 0 is the newest listing and 53 is the next-page button; a page holds slots 0 to 44,
        // so 45 is absent here. A listing made for 1 hour has just under an hour left, hence 59m.
        has(page1, "menu: Auction House (1/2)\n  0: 10x Stone | Seller: br5 | Price: $1 | Time left: 59m ", "| Click to buy", "53: 1x Next Page");
        assertFalse(page1.contains("45: "));
        String page2 = run("click 53");
        // Page two holds the five oldest listings in slots 0 to 4, with a previous-page button at
        // 45 and no next-page button.
        has(page2, "(2/2)", "4: 1x Stone | Seller: br1", "45: 1x Previous Page");
        assertFalse(page2.contains("5: 1x Stone") || page2.contains("53: "));
        has(run("click 45"), "(1/2)");
        has(run("as br5", "/ah"), "0: 10x Stone | Seller: br5 | Price: $1 | Time left: 59m ", "| This is your listing");
        // Slot 49 closes the board.
        has(run("click 49", "menu"), "[br5] no menu open");
    }

    @Test
    void addTakesTheHandWithinBoundsAndLimit() {
        has(run("join ad2", "join ad", "/ah add 5 1"), "[ad] [Economics] Hold the item you want to auction in your main hand.");
        // Price must be at least 0.01 and hours 1 to 24; the parser rejects each bad value before
        // anything is taken, so the diamonds stay in slot 0.
        has(run("hand diamond 3", "/ah add 0 1", "/ah add 5 0", "/ah add 5 25", "inv"), "less than 0.01, found 0.0",
                "less than 1, found 0", "more than 24, found 25", "0: 3x Diamond");
        String out = run("/ah add 0.01 24", "inv");
        has(out, "[ad] [Economics] You listed 3x Diamond for $0.01.", "[server] [Economics] ad put 3x Diamond up for auction for $0.01.",
                "[ad2] [Economics] ad put 3x Diamond", "[ad] inventory:\n");
        // The whole held stack is taken when the listing succeeds.
        assertFalse(out.contains("0: 3x Diamond"));
        // Nine more listings reach the limit of 10 with the diamond one, so the eleventh is
        // refused and the stone stays.
        for (int i = 0; i < 9; i++) run("hand stone", "/ah add 1 1");
        has(run("hand stone", "/ah add 1 1", "inv"), "You can't have more than 10 active auctions.", "0: 1x Stone");
    }

    @Test
    void buyPaysTheSellerGivesOrMailsTheItemAndRefuses() {
        has(run("join bs", "hand gold_ingot 4", "/ah add 60 1", "/ah", "click 0", "click 11"), "[bs] [Economics] You can't buy your own auction.");
        // The buyer starts at $100, pays $60 and keeps $40.
        has(run("join bb", "/ah", "click 0", "click 11", "inv", "/balance"), "[bb] [Economics] You bought 4x Gold Ingot for $60.",
                "[bs] [Economics] Your auction of 4x Gold Ingot sold to bb for $60.", "0: 4x Gold Ingot", "Your balance: $40");
        has(run("as bs", "hand emerald 2", "/ah add 50 1", "as bb", "/ah", "click 0", "click 11"), "You don't have enough money. You need $50.");
        run("join bf");
        fillInventory();
        // Buying into a full inventory still succeeds; the item goes to the mailbox, opened with
        // slot 52.
        has(run("/ah", "click 0", "click 11", "click 52"), "[bf] [Economics] You bought 2x Emerald for $50. Your inventory was full",
                "0: 2x Emerald | Won for $50 | Click to collect");
        // The buyer opens a listing's buy menu, the seller then cancels it from My Auctions (slot
        // 46), so the buyer's click on 11 finds it gone and returns to the board.
        run("as bs", "hand iron_ingot", "/ah add 5 1", "as bb", "/ah", "click 0");
        run("as bs", "/ah", "click 46", "click 0");
        has(run("as bb", "click 11"), "This auction is no longer available.", "[bb] menu: Auction House");
    }

    @Test
    void myAuctionsCancelGivesBackOrMailsAndTheCollectionNeedsRoom() {
        has(run("join mc", "hand emerald 2", "/ah add 3 1", "/ah", "click 46"), "0: 2x Emerald | Price: $3 | Click to cancel");
        has(run("click 0", "inv"), "Auction of 2x Emerald cancelled.", "0: 2x Emerald");
        run("/ah add 3 1");
        fillInventory();
        // Cancelling with no room still goes through and the item waits in the mailbox.
        has(run("/ah", "click 46", "click 0"), "You don't have enough inventory space.", "Auction of 2x Emerald cancelled.");
        has(run("click 49", "click 52"), "0: 2x Emerald | Unsold (listed at $3) | Click to collect");
        has(run("click 0"), "You don't have enough inventory space.", "0: 2x Emerald | Unsold");
        // Emptying the held slot frees one slot, so the collection succeeds into slot 0 and the
        // mailbox shows its filler.
        has(run("hand air", "click 0", "inv"), "You collected 2x Emerald.", "22: 1x Nothing here", "0: 2x Emerald");
    }

    @Test
    void bidsBlockBuyoutAndCancelAndWinAtExpiry() {
        // Diamonds are listed before stone, so in the newest-first active list the stone is index
        // 0 and the diamonds index 1.
        run("join ks", "join k2", "join k1", "as ks", "hand diamond 3", "/ah add 10 1", "hand stone 2", "/ah add 3 1");
        List<AuctionListing> listings = AuctionManager.active(console.server());
        AuctionListing stone = listings.get(0), diamond = listings.get(1);
        diamond.increment = 2;
        run("as k1");
        BidMenu.open(console.currentPlayer(), diamond.id, 0);
        // The step buttons build a $20 bid that Place Bid in slot 21 shows before it is placed.
        has(run("click 17", "click 9", "click 16", "menu"), "21: 1x Place Bid | Your bid: $20");
        // A bid is taken from the balance when placed: $100 less $20 leaves $80.
        has(run("click 21", "/balance"), "[k1] [Economics] You bid $20 on 3x Diamond.", "Your balance: $80");
        run("as k2");
        BidMenu.open(console.currentPlayer(), diamond.id, 0);
        // Outbid, the first bidder gets the $20 back and is at $100 again.
        has(run("click 15", "click 21", "as k1", "/balance"), "[k2] [Economics] You bid $24 on 3x Diamond.", "[k1] [Economics] Your balance: $100");
        BidMenu.open(console.currentPlayer(), diamond.id, 0);
        // Five more steps push the bid to $126, beyond the bidder's $100, so it is refused.
        has(run("click 17", "click 17", "click 17", "click 17", "click 17", "click 21"), "You don't have enough money. You need $126.");
        has(run("/ah", "click 1", "click 11"), "1: 3x Diamond | Seller: ks | Price: $10 | Time left: 59m ", "| You can't buy this",
                "This auction already has bids and can't be bought out.");
        run("as ks");
        BidMenu.open(console.currentPlayer(), diamond.id, 0);
        has(run("click 21"), "You can't bid on your own auction.");
        has(run("/ah", "click 46", "click 1"), "Highest bidder: k2", "You can't cancel an auction that has bids.");

        // Both listings are moved into the past; the 99 ticks must pass with no auction message
        // and the next tick settles both.
        stone.expiresAt = diamond.expiresAt = System.currentTimeMillis() - 1;
        assertFalse(run("tick 99").contains("auction"));
        // The seller gets the winning $24 on top of $100, reaching $124, and the winner collects
        // from the mailbox.
        has(run("tick 1", "/balance", "as k2", "/ah", "click 52"), "[ks] [Economics] Your auction of 2x Stone expired unsold.",
                "[ks] [Economics] Your auction of 3x Diamond sold to k2 for $24.", "[k2] [Economics] You won the auction for 3x Diamond.",
                "[ks] [Economics] Your balance: $124", "0: 3x Diamond | Won for $24");
    }

    @Test
    @Order(9)
    void listingsAndMailboxSurviveARestartWithTheirItems() {
        run("join rs", "hand diamond 2");
        // A custom name is set straight on the held stack so the restart can show that item data
        // is stored.
        console.currentPlayer().getMainHandItem().set(DataComponents.CUSTOM_NAME, Component.literal("Gem"));
        run("/ah add 7 2", "hand stone 5", "/ah add 1 1");
        // Index 0 is the newer stone listing; expired now, the ticks move it to the mailbox before
        // stop.
        AuctionManager.active(console.server()).get(0).expiresAt = 0;
        run("tick 100", "stop");
        restart(console.server().getServerDirectory());
        // The two-hour listing shows 1h 59m after restart and keeps its custom name.
        has(run("join rs", "/ah", "click 52", "click 0"), "0: 2x Gem | Seller: rs | Price: $7 | Time left: 1h 59m",
                "0: 5x Stone | Unsold (listed at $1)", "You collected 5x Stone.");
        has(run("click 49", "click 46", "click 0", "inv"), "Auction of 2x Gem cancelled.", "1: 2x Gem");
    }
}
