/*
 * Builds a server-side bid screen for one auction listing, where the player picks how many bid
 * increments to add before bidding. The screen holds only the listing id and a step count. It
 * looks the listing up again on every redraw, and if the listing is gone it sends the player back
 * to the auction house page they came from. Each button changes the step count or places the bid,
 * then redraws the whole screen.
 */
package org.jalmeza.economics.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Items;

import org.jalmeza.economics.auction.AuctionListing;
import org.jalmeza.economics.auction.AuctionManager;
import org.jalmeza.economics.economy.Eco;
import org.jalmeza.economics.util.Lang;
import org.jalmeza.economics.util.Text;

public class BidMenu extends GuiMenu {
    /**
     * Each value makes a pair of buttons: minus buttons go in slots 11, 10 and 9, and plus buttons
     * go in slots 15, 16 and 17.
     */
    private static final int[] STEPS = {1, 5, 10};
    private static final int MAX_STEPS = 500;
    private final ServerPlayer player;
    private final long auctionId;
    private final int returnPage;
    private int steps = 1;

    public static void open(ServerPlayer player, long auctionId, int returnPage) {
        // The listing is checked before the menu is created, so a stale id sends the player
        // straight back to the listing page.
        if (AuctionManager.get(player.server, auctionId) == null) {
            AuctionHouseMenu.open(player, returnPage);
            return;
        }
        player.openMenu(new SimpleMenuProvider(
                (id, inv, p) -> new BidMenu(id, inv, player, auctionId, returnPage),
                Lang.title("auction.bid_title")));
    }

    private BidMenu(int containerId, Inventory inventory, ServerPlayer player, long auctionId, int returnPage) {
        super(containerId, inventory, 3);
        this.player = player;
        this.auctionId = auctionId;
        this.returnPage = returnPage;
        render();
    }

    private static int clamp(int s) {
        // Keeps the step count between 1 and 500, so 3 steps minus 5 gives 1, not -2.
        return Math.max(1, Math.min(MAX_STEPS, s));
    }

    // Without a bid yet, the first step is the starting price itself.
    public static double amountFor(AuctionListing a, int s) {
        // With a current bid of 100, an increment of 5 and 2 steps, the amount is 110. With no
        // bid, a starting price of 50 and 3 steps, it is 60.
        return a.hasBid()
                ? Eco.round(a.currentBid + a.increment * s)
                : Eco.round(a.startingPrice + a.increment * (s - 1));
    }

    private void render() {
        AuctionListing a = AuctionManager.get(player.server, auctionId);
        if (a == null) {
            AuctionHouseMenu.open(player, returnPage);
            return;
        }
        // Old icons and click handlers are removed before the new listing state is drawn.
        clearGui();
        double bidTotal = amountFor(a, steps);

        List<Component> lore = new ArrayList<>();
        lore.add(Lang.gui("auction.lore_seller", Lang.player(a.sellerName)));
        lore.add(a.hasBid()
                ? Lang.gui("auction.lore_current_bid", Lang.money(a.currentBid))
                : Lang.gui("auction.lore_no_bids", Lang.money(a.startingPrice)));
        // The time left is worked out only when the screen is drawn, so it changes only when the
        // screen is drawn again.
        lore.add(Lang.gui("auction.lore_time_left", Text.duration(a.expiresAt - System.currentTimeMillis())));
        lore.add(Lang.gui("auction.bid_amount", Lang.money(bidTotal)));
        lore.add(Lang.gui("balance", Lang.money(Eco.balance(player.server, player.getUUID()))));
        set(13, GuiItems.withLore(a.item.copy(), lore), null);

        for (int i = 0; i < STEPS.length; i++) {
            // The loop value is copied into a final local so each button's handler uses its own
            // step size.
            final int step = STEPS[i];
            set(11 - i, GuiItems.icon(Items.RED_STAINED_GLASS_PANE, 1,
                            Lang.literal("-" + step, ChatFormatting.RED), List.of()),
                    (clicker, button, clickType) -> {
                        steps = clamp(steps - step);
                        render();
                    });
            set(15 + i, GuiItems.icon(Items.LIME_STAINED_GLASS_PANE, 1,
                            Lang.literal("+" + step, ChatFormatting.GREEN), List.of()),
                    (clicker, button, clickType) -> {
                        steps = clamp(steps + step);
                        render();
                    });
        }

        set(21, GuiItems.icon(Items.LIME_CONCRETE, 1,
                        Lang.name("auction.btn_place_bid", ChatFormatting.GREEN),
                        List.of(Lang.gui("auction.bid_amount", Lang.money(bidTotal)))),
                (clicker, button, clickType) -> {
                    // The step count is passed to the auction manager, not the amount shown. Steps
                    // are then reset to 1 and the screen is redrawn to show the new current bid.
                    AuctionManager.bid(clicker, auctionId, steps);
                    steps = 1;
                    render();
                });
        set(18, GuiItems.icon(Items.ARROW, 1, Lang.name("back", ChatFormatting.GRAY), List.of()),
                (clicker, button, clickType) -> AuctionHouseMenu.open(clicker, returnPage));
        // Called last, after every button slot has been set.
        fillEmpty(GuiItems.filler(Items.GRAY_STAINED_GLASS_PANE));
    }
}
