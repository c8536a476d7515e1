/*
 * Runs a shop purchase or sale for one player. It checks that the entry allows the action, prices
 * the quantity and verifies space or stock in the 36 main slots. It then moves money through Eco
 * and items through Inv, and reports the outcome with Lang chat messages.
 */
package org.jalmeza.economics.shop;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.jalmeza.economics.economy.Eco;
import org.jalmeza.economics.util.Inv;
import org.jalmeza.economics.util.Lang;

/**
 * Shared buy/sell logic for shop entries.
 */
public final class ShopService {
    private ShopService() {}

    public static void buy(ServerPlayer player, ShopEntry entry, int qty) {
        // A disabled direction returns silently, without any message to the player.
        if (!entry.canBuy()) return;
        MinecraftServer server = player.server;
        ItemStack template = new ItemStack(entry.resolved);
        // Unit price times quantity, passed through Eco.round; a buy price of 2.5 with qty 4 gives
        // 10.0 before rounding.
        double total = Eco.round(entry.cost.buy * qty);

        // Space is checked before withdrawing so a full inventory never costs money; insert relies
        // on this check having passed.
        if (Inv.freeSpace(player.getInventory(), Inv.PLAYER_SLOTS, template) < qty) {
            player.sendSystemMessage(Lang.err("no_space"));
            return;
        }
        if (!Eco.withdraw(server, player.getUUID(), total)) {
            player.sendSystemMessage(Lang.err("not_enough_money", Lang.money(total)));
            return;
        }
        Inv.insert(player.getInventory(), Inv.PLAYER_SLOTS, template, qty);
        player.sendSystemMessage(Lang.msg("bought", Lang.stack(qty, template.getHoverName()), Lang.money(total)));
    }

    public static void sell(ServerPlayer player, ShopEntry entry, int qty) {
        if (!entry.canSell()) return;
        MinecraftServer server = player.server;
        ItemStack template = new ItemStack(entry.resolved);
        double total = Eco.round(entry.cost.sell * qty);

        if (Inv.count(player.getInventory(), Inv.PLAYER_SLOTS, template) < qty) {
            player.sendSystemMessage(Lang.err("not_enough_items"));
            return;
        }
        // Items are removed only after count confirmed at least qty matching items exist, and the
        // deposit follows.
        Inv.remove(player.getInventory(), Inv.PLAYER_SLOTS, template, qty);
        Eco.deposit(server, player.getUUID(), total);
        player.sendSystemMessage(Lang.msg("sold", Lang.stack(qty, template.getHoverName()), Lang.money(total)));
    }
}
