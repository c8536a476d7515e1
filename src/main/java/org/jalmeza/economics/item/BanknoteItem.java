/*
 * Banknote item with a fixed whole-number value, set when it is built and returned by value(). Its
 * tooltip shows that value formatted as money.
 */
package org.jalmeza.economics.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jalmeza.economics.util.Lang;

public class BanknoteItem extends Item {
    /**
     * Set once for each registered banknote, for example 50 for the fifty note. It is final, so it
     * is the same for every stack of that item.
     */
    private final int value;

    public BanknoteItem(Properties properties, int value) {
        super(properties);
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
                                TooltipFlag flag) {
        tooltip.add(Lang.tip("banknote_value", Lang.money(this.value)));
    }
}
