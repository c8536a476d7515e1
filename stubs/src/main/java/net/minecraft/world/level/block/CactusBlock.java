// Stand-in for Minecraft 1.21.1 CactusBlock: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block;

/** Cactus grows as sugar cane does. */
public class CactusBlock extends SugarCaneBlock {
    public CactusBlock(Properties properties) {
        super(properties);
    }
}
