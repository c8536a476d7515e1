// Stand-in for Minecraft 1.21.1 Slot: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** One slot of a menu, backed by a container slot. */
public class Slot {
    public final Container container;
    private final int index;

    public Slot(Container container, int index) {
        this.container = container;
        this.index = index;
    }

    public ItemStack getItem() { return container.getItem(index); }
    public void set(ItemStack stack) { container.setItem(index, stack); }
}
