// Stand-in for Minecraft 1.21.1 KelpBlock: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/** The top of a kelp column, under water. */
public class KelpBlock extends Block {
    public KelpBlock(Properties properties) {
        super(properties);
    }

    @Override public FluidState getFluidState(BlockState state) { return FluidState.WATER; }
}
