package org.jalmeza.economics.shop;

import net.minecraft.world.item.Item;

/** One stocked entry of the shop. */
public class ShopEntry {

    public String item;

    public int amount = 1;

    public Cost cost;

    /** Explicit inventory slot; null when none is set. */
    public Integer slot;

    public int page = 0;

    // Resolved item, not serialized.
    public transient Item resolved;

    /** Prices; a negative value means the action isn't offered. */
    public static class Cost {
        public double buy = -1;
        public double sell = -1;
    }

    /**
     * A null cost offers neither action; a price of exactly 0 still counts as offered.
     */
    public boolean canBuy() {
        return cost != null && cost.buy >= 0;
    }

    public boolean canSell() {
        return cost != null && cost.sell >= 0;
    }
}
