// Stand-in for Minecraft 1.21.1 SweetBerryBushBlock: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Sweet berry bush: ages 0-3; berries only when ripe. */
public class SweetBerryBushBlock extends BushBlock {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 3);

    public SweetBerryBushBlock(Properties properties) {
        super(properties, AGE, "sweet_berries", null);
    }
}
