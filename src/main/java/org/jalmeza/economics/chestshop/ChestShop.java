package org.jalmeza.economics.chestshop;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

/**
 * A chest shop: a sign linked to a chest that trades a fixed quantity of one item.
 * {@code buy} and {@code sell} are the prices for {@code amount} items; a negative
 * price means that direction is unavailable.
 */
public final class ChestShop {
    public final UUID owner;
    public final String ownerName;
    public final String dimension;
    public final BlockPos sign;
    public final BlockPos chest;
    public final ItemStack template; // count 1, identifies the traded item
    public final int amount;
    public final double buy;
    public final double sell;

    public ChestShop(UUID owner, String ownerName, String dimension, BlockPos sign, BlockPos chest,
                     ItemStack template, int amount, double buy, double sell) {
        this.owner = owner;
        this.ownerName = ownerName;
        this.dimension = dimension;
        this.sign = sign;
        this.chest = chest;
        // The template is stored as its own count-1 copy. Later edits to the caller's stack cannot
        // change the shop, and the original stack count is ignored.
        this.template = template.copyWithCount(1);
        this.amount = amount;
        this.buy = buy;
        this.sell = sell;
    }

    public boolean canBuy() {
        // A price of zero is valid and means free. Only a negative price disables this direction.
        return buy >= 0;
    }

    public boolean canSell() {
        return sell >= 0;
    }
}
