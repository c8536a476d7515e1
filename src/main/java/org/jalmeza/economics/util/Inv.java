/*
 * Counts, measures free room for, inserts and removes items in the first size slots of a
 * container. Stacks match when item and data components agree, whatever their counts. Callers
 * check count or freeSpace first, because insert and remove stop at the scanned slots without
 * reporting any shortfall.
 */
package org.jalmeza.economics.util;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** Container helpers that compare stacks by item and data components. */
public final class Inv {
    /** Main player inventory slots (hotbar + 3 rows). */
    public static final int PLAYER_SLOTS = 36;

    private Inv() {}

    /** Two stacks are interchangeable (same item + same data components, ignoring count). */
    public static boolean same(ItemStack a, ItemStack b) {
        return ItemStack.isSameItemSameComponents(a, b);
    }

    public static int count(Container c, int size, ItemStack template) {
        int n = 0;
        for (int i = 0; i < size; i++) {
            ItemStack s = c.getItem(i);
            if (!s.isEmpty() && same(s, template)) n += s.getCount();
        }
        return n;
    }

    public static int freeSpace(Container c, int size, ItemStack template) {
        // The per-slot limit is the smaller of the item's stack size and the container's; a
        // 16-stack item in a 64-slot container gives max 16.
        int max = Math.min(template.getMaxStackSize(), c.getMaxStackSize());
        int space = 0;
        for (int i = 0; i < size; i++) {
            ItemStack s = c.getItem(i);
            // An empty slot adds max; a matching stack of 60 with max 64 adds 4; non-matching
            // stacks add nothing.
            if (s.isEmpty()) space += max;
            else if (same(s, template)) space += Math.max(0, max - s.getCount());
        }
        return space;
    }

    public static void insert(Container c, int size, ItemStack template, int qty) {
        int max = Math.min(template.getMaxStackSize(), c.getMaxStackSize());
        int left = qty;
        // The first pass tops up existing matching stacks, so items merge before any empty slot is
        // used.
        for (int i = 0; i < size && left > 0; i++) {
            ItemStack s = c.getItem(i);
            if (!s.isEmpty() && same(s, template) && s.getCount() < max) {
                int add = Math.min(max - s.getCount(), left);
                s.grow(add);
                left -= add;
            }
        }
        for (int i = 0; i < size && left > 0; i++) {
            if (c.getItem(i).isEmpty()) {
                int add = Math.min(max, left);
                // copyWithCount keeps the template's components, so the new stack matches it under
                // same.
                c.setItem(i, template.copyWithCount(add));
                left -= add;
            }
        }
        c.setChanged();
    }

    public static void remove(Container c, int size, ItemStack template, int qty) {
        int left = qty;
        for (int i = 0; i < size && left > 0; i++) {
            ItemStack s = c.getItem(i);
            if (!s.isEmpty() && same(s, template)) {
                int take = Math.min(left, s.getCount());
                s.shrink(take);
                // An emptied stack is replaced with the shared EMPTY instance in its slot.
                if (s.isEmpty()) c.setItem(i, ItemStack.EMPTY);
                left -= take;
            }
        }
        c.setChanged();
    }
}
