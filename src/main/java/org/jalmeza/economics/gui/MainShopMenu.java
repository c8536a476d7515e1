/*
 * Opens the six-row entry menu of the shop. It places one icon per category from ShopManager at
 * that category's slot, and clicking an icon opens that category at its first page. Empty slots
 * are filled with the configured filler item.
 */
package org.jalmeza.economics.gui;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.jalmeza.economics.config.EconomicsConfig;
import org.jalmeza.economics.shop.ShopCategory;
import org.jalmeza.economics.shop.ShopManager;
import org.jalmeza.economics.util.Lang;
import org.jalmeza.economics.util.Text;

/** The main shop menu: one icon per configured category at its configured slot, filled with a
 *  configurable filler item. */
public class MainShopMenu extends GuiMenu {
    public static void open(ServerPlayer player) {
        player.openMenu(new SimpleMenuProvider((id, inv, p) -> new MainShopMenu(id, inv), Lang.title("main_title")));
    }

    private MainShopMenu(int id, Inventory inv) {
        super(id, inv, 6);
        // Icons are placed in the order categories are returned. If two categories share a slot,
        // the later one replaces the earlier one's icon and handler.
        for (ShopCategory cat : ShopManager.categories()) {
            set(cat.slotPos, GuiItems.icon(cat.iconItem, 1, Text.parse(cat.displayName),
                    List.of(Lang.gui("category_lore"))), (p, b, t) -> CategoryMenu.open(p, cat, 0));
        }
        // When the configured name does not resolve to an item, the gray pane is used instead.
        Item fill = ShopManager.item(EconomicsConfig.get().mainMenuFillingItem);
        fillEmpty(GuiItems.filler(fill != null ? fill : Items.GRAY_STAINED_GLASS_PANE));
    }
}
