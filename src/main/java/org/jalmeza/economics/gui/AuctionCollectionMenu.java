/*
 * Shows a player's auction mailbox as a paged six-row menu. open fetches the mailbox list once,
 * works out the page count and the clamped page, and passes that same list to the constructor
 * through the menu provider. The constructor lays out up to 45 item icons, the page arrows, a back
 * button to the auction house and the filler. Collecting an entry calls open again, so the list
 * and the page are rebuilt after every click.
 */
package org.jalmeza.economics.gui;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Items;

import org.jalmeza.economics.auction.AuctionManager;
import org.jalmeza.economics.auction.MailboxItem;
import org.jalmeza.economics.util.Lang;

/** The mailbox: claim items won or unsold. */
public class AuctionCollectionMenu extends GuiMenu {

    /** Per page, same scheme as {@link AuctionHouseMenu}. */
    private static final int PER_PAGE = 45;

    /** Opens the collection; {@code page} is clamped to the pages that actually exist. */
    public static void open(ServerPlayer player, int page) {
        List<MailboxItem> items = AuctionManager.mailbox(player.server, player.getUUID());
        // There is always at least one page, even for an empty mailbox; 46 items give ceil(46 /
        // 45.0) = 2 pages.
        int pages = Math.max(1, (int) Math.ceil(items.size() / (double) PER_PAGE));
        // The page is clamped into 0..pages-1, so a page that vanished after its last item was
        // collected falls back: asking for page 5 with 2 pages shows index 1.
        int pg = Math.max(0, Math.min(page, pages - 1));
        Component title = Lang.title("auction.collection_title");
        if (pages > 1) title = title.copy().append(Component.literal(" ")).append(Lang.title("page", pg + 1, pages));
        player.openMenu(new SimpleMenuProvider((id, inv, viewer) -> new AuctionCollectionMenu(id, inv, items, pg, pages), title));
    }

    private AuctionCollectionMenu(int containerId, Inventory inventory, List<MailboxItem> items, int page, int pages) {
        super(containerId, inventory, 6);
        int start = page * PER_PAGE;
        // With 46 items, page 1 covers only index 45, so slot 0 holds that item and the rest of
        // the grid gets filler.
        int end = Math.min(items.size(), start + PER_PAGE);
        for (int i = start; i < end; i++) {
            MailboxItem m = items.get(i);
            // Rebuild the collection after every collect.
            set(i - start, AuctionIcons.mailboxIcon(m), (clicker, button, clickType) -> {
                AuctionManager.collect(clicker, m.id);
                open(clicker, page);
            });
        }

        if (page > 0) set(45, GuiItems.icon(Items.ARROW, 1, Lang.name("prev_page", ChatFormatting.GREEN), List.of()),
                (clicker, button, clickType) -> open(clicker, page - 1));
        set(49, GuiItems.icon(Items.ARROW, 1, Lang.name("back", ChatFormatting.GRAY), List.of()),
                (clicker, button, clickType) -> AuctionHouseMenu.open(clicker, 0));
        if (page < pages - 1) set(53, GuiItems.icon(Items.ARROW, 1, Lang.name("next_page", ChatFormatting.GREEN), List.of()),
                (clicker, button, clickType) -> open(clicker, page + 1));

        // Slot 22 is the centre of the 45-slot grid; the empty-mailbox note has no click action.
        if (items.isEmpty()) set(22, GuiItems.icon(Items.BARRIER, 1, Lang.name("auction.lore_empty", ChatFormatting.GRAY), List.of()), null);

        fillEmpty(GuiItems.filler(Items.GRAY_STAINED_GLASS_PANE));
    }

}
