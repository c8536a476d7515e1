// Stand-in for Minecraft 1.21.1 LiquidBlock: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/** Water: a fluid block that drops nothing. */
public class LiquidBlock extends Block {
    public LiquidBlock(Properties properties) {
        super(properties);
    }

    @Override public FluidState getFluidState(BlockState state) { return FluidState.WATER; }

    @Override protected List<ItemStack> drops(BlockState state) { return List.of(); }
}
