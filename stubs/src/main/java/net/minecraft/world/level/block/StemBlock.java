// Stand-in for Minecraft 1.21.1 StemBlock: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Pumpkin and melon stems: ages 0-7, no produce of their own. */
public class StemBlock extends BushBlock {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    public StemBlock(Properties properties) {
        super(properties, AGE, null, null);
    }
}
