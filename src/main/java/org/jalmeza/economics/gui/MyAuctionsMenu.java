/*
 * Lists the calling player's own auctions in pages of 45 in a six-row menu. Clicking a listing
 * cancels it through AuctionManager and reopens the menu. open fetches the listings once, clamps
 * the page and builds the title; the constructor lays out that page's slice and adds prev, back
 * and next controls on the bottom row.
 */
package org.jalmeza.economics.gui;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Items;

import org.jalmeza.economics.auction.AuctionListing;
import org.jalmeza.economics.auction.AuctionManager;
import org.jalmeza.economics.util.Lang;

/** A player's own active auctions; clicking an auction entry cancels it. */
public class MyAuctionsMenu extends GuiMenu {
    private static final int PER_PAGE = 45;

    public static void open(ServerPlayer player, int page) {
        // Fetched once here and passed to the constructor, so the page shows the listings as they
        // were at opening.
        List<AuctionListing> mine = AuctionManager.mine(player.server, player.getUUID());
        // Ceiling division with at least one page. For example, 0 listings give 1 page, 45 give 1
        // and 46 give 2.
        int pages = Math.max(1, (int) Math.ceil(mine.size() / (double) PER_PAGE));
        final int pg = Math.max(0, Math.min(page, pages - 1));
        Component title = Lang.title("auction.my_auctions_title");
        if (pages > 1) title = title.copy().append(Component.literal(" ")).append(Lang.title("page", pg + 1, pages));
        player.openMenu(new SimpleMenuProvider((id, inv, p) -> new MyAuctionsMenu(id, inv, mine, pg, pages), title));
    }

    private MyAuctionsMenu(int id, Inventory inv, List<AuctionListing> mine, int page, int pages) {
        super(id, inv, 6);

        // Listing i goes into slot i - start. On page 1, listings 45 to 89 fill slots 0 to 44.
        int start = page * PER_PAGE;
        int end = Math.min(mine.size(), start + PER_PAGE);
        for (int i = start; i < end; i++) {
            AuctionListing a = mine.get(i);
            set(i - start, AuctionIcons.myAuctionIcon(a), (p, b, t) -> {
                // Cancels, then reopens through open, which fetches again and clamps the page.
                // Cancelling the only listing on the last page therefore lands on the page before
                // it.
                AuctionManager.cancel(p, a.id);
                open(p, page);
            });
        }

        if (page > 0) set(45, GuiItems.icon(Items.ARROW, 1, Lang.name("prev_page", ChatFormatting.GREEN), List.of()), (p, b, t) -> open(p, page - 1));
        set(49, GuiItems.icon(Items.ARROW, 1, Lang.name("back", ChatFormatting.GRAY), List.of()), (p, b, t) -> AuctionHouseMenu.open(p, 0));
        if (page < pages - 1) set(53, GuiItems.icon(Items.ARROW, 1, Lang.name("next_page", ChatFormatting.GREEN), List.of()), (p, b, t) -> open(p, page + 1));

        // Placed in the middle slot with no handler, before the filler, so the filler does not
        // cover it.
        if (mine.isEmpty()) set(22, GuiItems.icon(Items.BARRIER, 1, Lang.name("auction.lore_empty", ChatFormatting.GRAY), List.of()), null);
        fillEmpty(GuiItems.filler(Items.GRAY_STAINED_GLASS_PANE));
    }
}
