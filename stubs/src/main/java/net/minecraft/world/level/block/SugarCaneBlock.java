// Stand-in for Minecraft 1.21.1 SugarCaneBlock: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

/** Sugar cane: the top segment ages 0-15 and then grows a new segment, up to three high. */
public class SugarCaneBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 15);

    public SugarCaneBlock(Properties properties) {
        super(properties);
    }

    @Override protected Map<Property<?>, Comparable<?>> defaultValues() { return Map.of(AGE, 0); }

    @Override public boolean isRandomlyTicking(BlockState state) { return true; }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!level.getBlockState(pos.above()).isAir()) return;
        int height = 1;
        while (level.getBlockState(pos.offset(0, -height, 0)).is(this)) height++;
        if (height >= 3) return;
        // Unlike NeoForge's sugar cane, this stub posts no crop growth events around growing.
        int age = state.getValue(AGE);
        if (age < 15) {
            level.setBlock(pos, state.setValue(AGE, age + 1), 2);
        } else {
            level.setBlock(pos.above(), defaultBlockState(), 3);
            level.setBlock(pos, state.setValue(AGE, 0), 2);
        }
    }
}
