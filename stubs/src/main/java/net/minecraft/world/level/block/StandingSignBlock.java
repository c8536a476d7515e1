// Stand-in for Minecraft 1.21.1 StandingSignBlock: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block;

/** A sign standing on top of a block. */
public class StandingSignBlock extends SignBlock {
    public StandingSignBlock(Properties properties) {
        super(properties);
    }
}
