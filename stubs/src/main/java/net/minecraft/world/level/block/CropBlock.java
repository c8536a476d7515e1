// Stand-in for Minecraft 1.21.1 CropBlock: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Wheat, carrots and potatoes: ages 0-7; beetroots have their own age, 0-3. */
public class CropBlock extends BushBlock {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    public CropBlock(Properties properties, String produce, String seed) {
        this(properties, AGE, produce, seed);
    }

    protected CropBlock(Properties properties, IntegerProperty age, String produce, String seed) {
        super(properties, age, produce, seed);
    }

    public boolean isMaxAge(BlockState state) {
        return state.getValue(this.age) >= maxAge();
    }

    public BlockState getStateForAge(int age) {
        return defaultBlockState().setValue(this.age, age);
    }
}
