// Stand-in for Minecraft 1.21.1 Inventory: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** A player's 36 slots; slot 0 is the selected hotbar slot (the main hand). The offhand is kept apart. */
public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;

    private final ItemStack[] items = new ItemStack[INVENTORY_SIZE];
    public ItemStack offhand = ItemStack.EMPTY;
    public int selected = 0;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override public int getContainerSize() { return INVENTORY_SIZE; }
    @Override public ItemStack getItem(int slot) { return items[slot]; }
    @Override public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    /** Nothing watches the inventory here. */
    @Override public void setChanged() {}

    public ItemStack getSelected() { return items[selected]; }

    /** Adds as much of the stack as fits, first onto matching stacks; the stack shrinks by what went in. */
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
                ItemStack slot = items[i];
                if (pass == 0 && !slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)) {
                    int move = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                    if (move <= 0) continue;
                    slot.grow(move);
                    stack.shrink(move);
                } else if (pass == 1 && slot.isEmpty()) {
                    int move = Math.min(stack.getCount(), stack.getMaxStackSize());
                    items[i] = stack.copyWithCount(move);
                    stack.shrink(move);
                }
            }
        }
        return stack.isEmpty();
    }
}
