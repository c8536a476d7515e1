/*
 * Runs a three-row menu where a player picks a quantity of one shop entry and buys or sells it
 * through ShopService. The quantity lives in this instance and changes through the adjuster
 * buttons. render rebuilds the whole grid each time, so it runs after every adjust or transaction
 * to refresh the totals, the balance and the bulk amounts. Back reopens the category at the page
 * recorded when this menu was opened.
 */
package org.jalmeza.economics.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jalmeza.economics.config.EconomicsConfig;
import org.jalmeza.economics.economy.Eco;
import org.jalmeza.economics.shop.ShopCategory;
import org.jalmeza.economics.shop.ShopEntry;
import org.jalmeza.economics.shop.ShopService;
import org.jalmeza.economics.util.Inv;
import org.jalmeza.economics.util.Lang;

/** Buy/sell confirmation. Quantity adjusters, an item preview, and Buy/Sell enabled where the entry
 *  allows it. Returns to the category on "Back". */
public class ConfirmMenu extends GuiMenu {
    /**
     * For index i, the minus pane goes in slot 11-i and the plus pane in slot 15+i. That gives -64
     * -10 -1 in slots 9 to 11 and +1 +10 +64 in slots 15 to 17, around the preview in slot 13.
     */
    private static final int[] STEPS = {1, 10, 64};

    private final ServerPlayer player;
    private final ShopCategory category;
    private final ShopEntry entry;
    /**
     * The category page that Back reopens.
     */
    private final int returnPage;
    /**
     * The current amount, kept at least 1 by clamp.
     */
    private int quantity;

    public static void open(ServerPlayer player, ShopCategory cat, ShopEntry entry, int returnPage) {
        player.openMenu(new SimpleMenuProvider((id, inv, p) -> new ConfirmMenu(id, inv, player, cat, entry, returnPage), Lang.title("confirm_title")));
    }

    private ConfirmMenu(int id, Inventory inv, ServerPlayer player, ShopCategory cat, ShopEntry entry, int returnPage) {
        super(id, inv, 3);
        this.player = player;
        this.category = cat;
        this.entry = entry;
        this.returnPage = returnPage;
        // Starts from the entry's amount. With a max of 64, an amount of 128 starts at 64.
        this.quantity = clamp(entry.amount);
        render();
    }

    private static int clamp(int q) {
        // Reads the config on each call, so it always returns at least 1. With a max of 64, 70
        // becomes 64 and -5 becomes 1.
        return Math.max(1, Math.min(EconomicsConfig.get().maxTransactionAmount, q));
    }

    /**
     * Re-renders so the preview, totals and button lore show the new quantity.
     */
    private void adjust(int delta) { quantity = clamp(quantity + delta); render(); }
    /**
     * The unit price times the quantity, passed through Eco.round.
     */
    private double buyTotal() { return Eco.round(entry.cost.buy * quantity); }
    private double sellTotal() { return Eco.round(entry.cost.sell * quantity); }

    /** Largest quantity the player can buy given free inventory space and balance. */
    private int buyAllQty() {
        if (!entry.canBuy()) return 0;
        int space = Inv.freeSpace(player.getInventory(), Inv.PLAYER_SLOTS, new ItemStack(entry.resolved));
        double balance = Eco.balance(player.server, player.getUUID());
        double price = entry.cost.buy;
        // A zero or free price is limited only by inventory space; otherwise by space and
        // floor(balance / price). For example, a balance of 10 and a price of 3 give min(space,
        // 3). The loop below then steps down while the rounded total still exceeds the balance.
        int affordable = price <= 0 ? space : (int) Math.min(space, Math.floor(balance / price));
        while (affordable > 0 && Eco.round(price * affordable) > balance) affordable--;
        // A negative balance gives a negative floor, which the loop skips and Math.max turns into
        // 0.
        return Math.max(0, affordable);
    }

    /** Total matching items in the player's inventory. */
    private int sellAllQty() {
        if (!entry.canSell()) return 0;
        // Counts stacks matching the entry's item across the player's inventory slots.
        return Inv.count(player.getInventory(), Inv.PLAYER_SLOTS, new ItemStack(entry.resolved));
    }

    private static List<Component> allLore(int qty, String priceKey, double unit) {
        // A quantity of zero shows only the unavailable line; otherwise it shows the quantity and
        // the rounded total for it.
        if (qty <= 0) return List.of(Lang.name("lore_unavailable", ChatFormatting.RED));
        return List.of(Lang.gui("confirm_qty", Lang.num(qty)), Lang.gui(priceKey, Lang.money(Eco.round(unit * qty))));
    }

    private void render() {
        // Clearing the buttons as well as the items means a button not set again in this pass has
        // no leftover handler.
        clearGui();
        List<Component> info = new ArrayList<>();
        info.add(Lang.gui("confirm_qty", Lang.num(quantity)));
        if (entry.canBuy()) info.add(Lang.gui("confirm_buy_total", Lang.money(buyTotal())));
        if (entry.canSell()) info.add(Lang.gui("confirm_sell_total", Lang.money(sellTotal())));
        // The balance is read fresh on each render, so it updates after every purchase or sale.
        info.add(Lang.gui("balance", Lang.money(Eco.balance(player.server, player.getUUID()))));
        set(13, GuiItems.withLore(new ItemStack(entry.resolved), info), null);

        // Quantity adjusters
        for (int i = 0; i < STEPS.length; i++) {
            // Copied into a final local so each lambda captures its own step value.
            final int step = STEPS[i];
            set(11 - i, GuiItems.icon(Items.RED_STAINED_GLASS_PANE, step, Lang.literal("-" + step, ChatFormatting.RED), List.of()), (p, b, t) -> adjust(-step));
            set(15 + i, GuiItems.icon(Items.LIME_STAINED_GLASS_PANE, step, Lang.literal("+" + step, ChatFormatting.GREEN), List.of()), (p, b, t) -> adjust(step));
        }

        // Transaction row
        if (entry.canBuy()) set(21, GuiItems.icon(Items.LIME_CONCRETE, 1, Lang.name("btn_buy", ChatFormatting.GREEN),
                List.of(Lang.gui("confirm_buy_total", Lang.money(buyTotal())))), (p, b, t) -> { ShopService.buy(p, entry, quantity); render(); });
        // The single buy and sell buttons use the quantity at click time, then re-render to show
        // the new balance and bulk amounts.
        if (entry.canSell()) set(23, GuiItems.icon(Items.RED_CONCRETE, 1, Lang.name("btn_sell", ChatFormatting.RED),
                List.of(Lang.gui("confirm_sell_total", Lang.money(sellTotal())))), (p, b, t) -> { ShopService.sell(p, entry, quantity); render(); });

        // Bulk row (each executes immediately)
        if (entry.canBuy()) set(20, GuiItems.icon(Items.EMERALD_BLOCK, 1, Lang.name("btn_buy_all", ChatFormatting.GREEN),
                allLore(buyAllQty(), "confirm_buy_total", entry.cost.buy)), (p, b, t) -> { ShopService.buy(p, entry, Math.max(1, buyAllQty())); render(); });
        // The bulk buttons recompute their amount when clicked, not from the lore shown.
        // Math.max(1, ...) means that when nothing can be bought or sold, ShopService is still
        // called with quantity 1.
        if (entry.canSell()) set(24, GuiItems.icon(Items.REDSTONE_BLOCK, 1, Lang.name("btn_sell_all", ChatFormatting.RED),
                allLore(sellAllQty(), "confirm_sell_total", entry.cost.sell)), (p, b, t) -> { ShopService.sell(p, entry, Math.max(1, sellAllQty())); render(); });

        set(18, GuiItems.icon(Items.ARROW, 1, Lang.name("back", ChatFormatting.GRAY), List.of()), (p, b, t) -> CategoryMenu.open(p, category, returnPage));
        // Fills the remaining slots with the category's filler, including slots 12 and 14 and any
        // buttons not allowed for this entry.
        fillEmpty(GuiItems.filler(category.fillItem));
    }
}
