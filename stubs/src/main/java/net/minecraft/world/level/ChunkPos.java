// Stand-in for Minecraft 1.21.1 ChunkPos: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

/** A chunk, the column of 16 by 16 blocks that a position lies in. */
public class ChunkPos {
    private ChunkPos() { }

    /** The chunk of a position, its x in the low and its z in the high 32 bits. */
    public static long asLong(BlockPos pos) {
        return ((pos.getX() >> 4) & 0xFFFFFFFFL) | ((long) (pos.getZ() >> 4) << 32);
    }
}
