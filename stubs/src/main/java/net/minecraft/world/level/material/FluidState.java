// Stand-in for Minecraft 1.21.1 FluidState: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** Water or nothing, as a block's fluid. */
public final class FluidState {
    public static final FluidState EMPTY = new FluidState(false);
    public static final FluidState WATER = new FluidState(true);

    private final boolean water;

    private FluidState(boolean water) {
        this.water = water;
    }

    public boolean isEmpty() { return !water; }

    /** The block this fluid leaves when what held it is removed. */
    public BlockState createLegacyBlock() {
        return (water ? Blocks.WATER : Blocks.AIR).defaultBlockState();
    }
}
