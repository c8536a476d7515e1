// Stand-in for Minecraft 1.21.1 CropBlock: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Wheat, carrots, potatoes and beetroots: ages 0-7. */
public class CropBlock extends BushBlock {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    public CropBlock(Properties properties, String produce, String seed) {
        super(properties, AGE, produce, seed);
    }

    public boolean isMaxAge(BlockState state) {
        return state.getValue(AGE) >= maxAge();
    }

    public BlockState getStateForAge(int age) {
        return defaultBlockState().setValue(AGE, age);
    }
}
