/*
 * Builds the main auction house screen as a paged six-row menu over the active listings. open
 * reads the listings once, computes the page count, clamps the requested page and hands the list
 * and page to the constructor, which renders one icon per listing on that page plus the fixed
 * buttons. Clicking a listing opens BuyMenu with the current page, so the buyer returns to the
 * same page afterwards. The arrows reopen this screen on the neighbouring page, which re-reads the
 * listings.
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

/**
 * The core of the auction house. Slot layout:
 *
 * <pre>
 * slots 0–44   listings
 * 45 prev page, 46 my auctions, 49 close, 52 collection, 53 next page
 * </pre>
 *
 * The arrows switch the page inside this screen; the other buttons open their own menu.
 */
public class AuctionHouseMenu extends GuiMenu {

    /** Listing slots per page. */
    public static final int PER_PAGE = 45;

    /** Opens the auction house; {@code page} is clamped to the pages that actually exist. */
    public static void open(ServerPlayer player, int page) {
        List<AuctionListing> all = AuctionManager.active(player.server);
        // At least one page even with no listings; 90 listings give exactly 2 pages, 91 give 3.
        int pages = Math.max(1, (int) Math.ceil(all.size() / (double) PER_PAGE));
        // Clamping into 0..pages-1 means a page number that no longer exists, for example after
        // listings were bought or expired, shows the last existing page instead.
        int pg = Math.max(0, Math.min(page, pages - 1));
        Component title = Lang.title("auction.main_title");
        // pg is zero-based, so index 1 of 3 pages is shown as page 2 of 3.
        if (pages > 1) title = title.copy().append(Component.literal(" ")).append(Lang.title("page", pg + 1, pages));
        player.openMenu(new SimpleMenuProvider((id, inv, viewer) -> new AuctionHouseMenu(id, inv, player, all, pg, pages), title));
    }

    private AuctionHouseMenu(int containerId, Inventory inventory, ServerPlayer player, List<AuctionListing> all, int page, int pages) {
        super(containerId, inventory, 6);
        int start = page * PER_PAGE;
        // With 100 listings, page 2 covers indices 90 to 99, so only slots 0 to 9 get listings.
        int end = Math.min(all.size(), start + PER_PAGE);
        for (int i = start; i < end; i++) {
            AuctionListing a = all.get(i);
            set(i - start, AuctionIcons.browseIcon(a, player.getUUID()), (clicker, button, clickType) -> BuyMenu.open(clicker, a.id, page));
        }

        // The arrows are only placed when a neighbouring page exists; otherwise slots 45 and 53
        // stay empty until the filler.
        if (page > 0) set(45, GuiItems.icon(Items.ARROW, 1, Lang.name("prev_page", ChatFormatting.GREEN), List.of()),
                (clicker, button, clickType) -> open(clicker, page - 1));
        set(46, GuiItems.icon(Items.WRITABLE_BOOK, 1, Lang.name("auction.btn_my_auctions", ChatFormatting.AQUA), List.of()),
                (clicker, button, clickType) -> MyAuctionsMenu.open(clicker, 0));
        set(49, GuiItems.icon(Items.BARRIER, 1, Lang.name("auction.btn_close", ChatFormatting.RED), List.of()),
                (clicker, button, clickType) -> clicker.closeContainer());
        set(52, GuiItems.icon(Items.ENDER_CHEST, 1, Lang.name("auction.btn_collection", ChatFormatting.GOLD), List.of()),
                (clicker, button, clickType) -> AuctionCollectionMenu.open(clicker, 0));
        if (page < pages - 1) set(53, GuiItems.icon(Items.ARROW, 1, Lang.name("next_page", ChatFormatting.GREEN), List.of()),
                (clicker, button, clickType) -> open(clicker, page + 1));

        if (all.isEmpty()) set(22, GuiItems.icon(Items.BARRIER, 1, Lang.name("auction.lore_empty", ChatFormatting.GRAY), List.of()), null);

        fillEmpty(GuiItems.filler(Items.GRAY_STAINED_GLASS_PANE));
    }

}
