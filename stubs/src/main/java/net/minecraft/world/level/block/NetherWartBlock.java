// Stand-in for Minecraft 1.21.1 NetherWartBlock: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Nether wart: ages 0-3; it is its own seed. */
public class NetherWartBlock extends BushBlock {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 3);

    public NetherWartBlock(Properties properties) {
        super(properties, AGE, "nether_wart", "nether_wart");
    }
}
