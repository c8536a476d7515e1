// Stand-in for Minecraft 1.21.1 KelpBlock: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/** The top of a kelp column, under water; a random tick grows it one segment into the water above. */
public class KelpBlock extends Block {
    public KelpBlock(Properties properties) {
        super(properties);
    }

    @Override public FluidState getFluidState(BlockState state) { return FluidState.WATER; }

    @Override public boolean isRandomlyTicking(BlockState state) { return true; }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!level.getBlockState(pos.above()).is(Blocks.WATER)) return;
        level.setBlock(pos.above(), state, 3);
        level.setBlock(pos, Blocks.KELP_PLANT.defaultBlockState(), 3);
    }
}
