package org.jalmeza.economics.shop;

import net.minecraft.world.item.ItemStack;

import org.jalmeza.economics.economy.Eco;

/**
 * Computes what any given {@link ItemStack} would sell for at the shop.
 *
 * This class does not move anything out of a player's inventory; it only
 * answers "what would this be worth".
 */
public final class AutoSell {

    private AutoSell() {}

    /**
     * The total amount paid for selling {@code stack} at the shop, or
     * {@code -1} if the shop won't take this particular stack.
     *
     * The shop only accepts a stack when:
     *
     * 1. The item has a sell price.
     * 2. The stack has no component changes at all, i.e. it is a bare,
     *    default stack of that item.
     */
    public static double valueOf(ItemStack stack) {
        if (stack.isEmpty()) return -1;
        // Any component change, such as a custom name or damage, makes the stack unsellable even
        // when the item has a sell price.
        if (!stack.getComponentsPatch().isEmpty()) return -1;

        double unit = ShopManager.sellPrice(stack.getItem());
        // Only a negative price means no sell price; a price of 0 is accepted and pays 0.
        if (unit < 0) return -1;

        // The unit price scales with the count: 2.5 each for 64 items gives 160.0 before
        // Eco.round.
        return Eco.round(unit * stack.getCount());
    }
}
