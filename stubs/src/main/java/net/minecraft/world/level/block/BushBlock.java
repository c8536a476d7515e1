// Stand-in for Minecraft 1.21.1 BushBlock: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * A plant with an age: each random tick adds one until the maximum. Mature, it gives its
 * produce; younger, its seed (or nothing when it has none).
 */
public class BushBlock extends Block {
    protected final IntegerProperty age;
    private final String produce;
    private final String seed;

    protected BushBlock(Properties properties, IntegerProperty age, String produce, String seed) {
        super(properties);
        this.age = age;
        this.produce = produce;
        this.seed = seed;
    }

    @Override protected Map<Property<?>, Comparable<?>> defaultValues() { return Map.of(age, 0); }

    protected int maxAge() {
        List<Integer> values = age.getPossibleValues();
        return values.get(values.size() - 1);
    }

    @Override public boolean isRandomlyTicking(BlockState state) { return state.getValue(age) < maxAge(); }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int now = state.getValue(age);
        if (now < maxAge()) level.setBlock(pos, state.setValue(age, now + 1), 2);
    }

    @Override
    protected List<ItemStack> drops(BlockState state) {
        String id = state.getValue(age) >= maxAge() ? produce : seed;
        if (id == null) return List.of();
        return List.of(new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("minecraft", id))));
    }
}
