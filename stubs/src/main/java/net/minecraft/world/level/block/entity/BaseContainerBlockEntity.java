// Stand-in for Minecraft 1.21.1 BaseContainerBlockEntity: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/** A block entity with 27 item slots. */
public abstract class BaseContainerBlockEntity extends BlockEntity implements Container {
    private final ItemStack[] items = new ItemStack[27];

    protected BaseContainerBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override public int getContainerSize() { return items.length; }
    @Override public ItemStack getItem(int slot) { return items[slot]; }

    @Override public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
        setChanged();
    }
}
