/*
 * Builds the display stacks used by the menus: a filler with its tooltip hidden, a named icon with
 * optional lore, and lore attached to an existing stack.
 */
package org.jalmeza.economics.gui;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Unit;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

/** Small helpers for building GUI display stacks. */
public final class GuiItems {
    private GuiItems() {}

    public static ItemStack filler(Item item) {
        ItemStack s = new ItemStack(item);
        // Hiding the tooltip makes hovering over filler slots show nothing.
        s.set(DataComponents.HIDE_TOOLTIP, Unit.INSTANCE);
        return s;
    }

    public static ItemStack icon(Item item, int count, Component name, List<Component> lore) {
        ItemStack s = new ItemStack(item, count);
        s.set(DataComponents.CUSTOM_NAME, name);
        return withLore(s, lore);
    }

    public static ItemStack withLore(ItemStack s, List<Component> lore) {
        // Changes and returns the same stack. Null or empty lore leaves the stack's lore as it
        // was.
        if (lore != null && !lore.isEmpty()) s.set(DataComponents.LORE, new ItemLore(lore));
        return s;
    }
}
