// Stand-in for Minecraft 1.21.1 ShulkerBoxBlock: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** A shulker box: a 27-slot container. */
public class ShulkerBoxBlock extends Block {
    public ShulkerBoxBlock(Properties properties) {
        super(properties);
    }

    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ShulkerBoxBlockEntity(pos, state); }
}
