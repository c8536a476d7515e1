// Stand-in for Minecraft 1.21.1 BlockEntity: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Data a block keeps at its position. */
public class BlockEntity {
    protected final BlockPos worldPosition;
    private final BlockState blockState;

    public BlockEntity(BlockPos pos, BlockState state) {
        this.worldPosition = pos;
        this.blockState = state;
    }

    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return blockState; }

    /** Marks the data as changed; the stand-in's world is not written to disk, so nothing is pending. */
    public void setChanged() {}
}
