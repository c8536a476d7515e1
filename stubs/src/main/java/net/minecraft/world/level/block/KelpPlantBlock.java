// Stand-in for Minecraft 1.21.1 KelpPlantBlock: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/** A kelp segment below the top; it gives kelp. */
public class KelpPlantBlock extends Block {
    public KelpPlantBlock(Properties properties) {
        super(properties);
    }

    @Override public FluidState getFluidState(BlockState state) { return FluidState.WATER; }

    @Override protected List<ItemStack> drops(BlockState state) { return Blocks.KELP.drops(state); }
}
