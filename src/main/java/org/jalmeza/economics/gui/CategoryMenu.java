/*
 * Opens a six-row chest menu showing one page of a shop category, with each entry's icon at the
 * slot given by that page's map and the paging and back controls on the bottom row. open clamps
 * the requested page and builds the title. The constructor places the icons: entries that can be
 * bought or sold open the confirm menu and remember this page, while the rest get no click
 * handler. Slots left empty are then filled with the category's filler item.
 */
package org.jalmeza.economics.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jalmeza.economics.shop.ShopCategory;
import org.jalmeza.economics.shop.ShopEntry;
import org.jalmeza.economics.util.Lang;
import org.jalmeza.economics.util.Text;

/** Shows one page of a shop category. Items are placed at their slot on the page regardless of
 *  whether they can be bought or sold; non-transactable entries are shown but disabled. */
public class CategoryMenu extends GuiMenu {
    public static final int PER_PAGE = 45;

    public static void open(ServerPlayer player, ShopCategory cat, int page) {
        // At least one page, so a category with no pages still opens as a single empty page.
        int pages = Math.max(1, cat.pages.size());
        // Clamps the request into 0..pages-1, so with 3 pages a request for page 5 becomes 2 and
        // -1 becomes 0.
        final int pg = Math.max(0, Math.min(page, pages - 1));
        Component title = Text.parse(cat.displayName);
        // The page suffix is shown only when there is more than one page, and pg + 1 makes it
        // 1-based, for example "2/3".
        if (pages > 1) title = Text.parse(cat.displayName).append(Component.literal(" ")).append(Lang.title("page", pg + 1, pages));
        player.openMenu(new SimpleMenuProvider((id, inv, p) -> new CategoryMenu(id, inv, cat, pg, pages), title));
    }

    private CategoryMenu(int id, Inventory inv, ShopCategory cat, int page, int pages) {
        super(id, inv, 6);

        // With no configured pages, pg is 0 but cat.pages is empty, so an empty map is used
        // instead of calling get, which would be out of range.
        Map<Integer, ShopEntry> placed = page < cat.pages.size() ? cat.pages.get(page) : Map.of();
        placed.forEach((slot, entry) -> {
            if (!entry.canBuy() && !entry.canSell()) {
                // Shown but not transactable
                set(slot, entryIcon(entry), null);
            } else {
                set(slot, entryIcon(entry), (p, b, t) -> ConfirmMenu.open(p, cat, entry, page));
            }
        });

        // Slots 45, 49 and 53 are the first, middle and last slots of the sixth row. An arrow
        // appears only when a neighbouring page exists.
        if (page > 0) set(45, GuiItems.icon(Items.ARROW, 1, Lang.name("prev_page", ChatFormatting.GREEN), List.of()), (p, b, t) -> open(p, cat, page - 1));
        set(49, GuiItems.icon(Items.BARRIER, 1, Lang.name("back", ChatFormatting.GRAY), List.of()), (p, b, t) -> MainShopMenu.open(p));
        if (page < pages - 1) set(53, GuiItems.icon(Items.ARROW, 1, Lang.name("next_page", ChatFormatting.GREEN), List.of()), (p, b, t) -> open(p, cat, page + 1));
        // Runs after every set call so that only untouched slots receive filler.
        fillEmpty(GuiItems.filler(cat.fillItem));
    }

    /**
     * The stack count is the entry's amount. Lore lists the buy and sell prices where allowed,
     * then either a click hint or, when neither is allowed, an unavailable line.
     */
    private static ItemStack entryIcon(ShopEntry e) {
        ItemStack s = new ItemStack(e.resolved, e.amount);
        List<Component> lore = new ArrayList<>();
        if (e.canBuy()) lore.add(Lang.gui("lore_buy", Lang.money(e.cost.buy)));
        if (e.canSell()) lore.add(Lang.gui("lore_sell", Lang.money(e.cost.sell)));
        if (lore.isEmpty()) lore.add(Lang.name("lore_unavailable", ChatFormatting.RED));
        else lore.add(Lang.name("lore_click", ChatFormatting.YELLOW));
        return GuiItems.withLore(s, lore);
    }
}
