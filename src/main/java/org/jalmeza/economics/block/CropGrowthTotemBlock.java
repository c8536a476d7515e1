/*
 * Runs a self-rescheduling server tick loop that speeds up nearby crops. Placing the block on the
 * server schedules the first tick after the configured interval, and each tick boosts the area and
 * then schedules the next one. A boost walks the square of side 2·radius+1 on the totem's own Y
 * level. It random-ticks each crop-like block up to the configured number of attempts and shows
 * particles where a block changed. The tooltip reports the same square size.
 */
package org.jalmeza.economics.block;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CactusBlock;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jalmeza.economics.config.EconomicsConfig;
import org.jalmeza.economics.util.Lang;

/**
 * Periodically grants its neighborhood free growth: every configured interval
 * each crop in the square radius is random-ticked a configured number of times.
 */
public class CropGrowthTotemBlock extends Block {
    /**
     * Half-width of the square, counted from the totem's column. For example, radius 2 covers 5×5,
     * which is 24 target columns once the centre is skipped.
     */
    private final int radius;

    public CropGrowthTotemBlock(BlockBehaviour.Properties properties, int radius) {
        super(properties);
        this.radius = radius;
    }

    /**
     * Read from the config on every call, so a changed interval takes effect at the next scheduled
     * pulse.
     */
    private static int interval() {
        return EconomicsConfig.get().cropTotem.intervalTicks;
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        // Skipping the case where the old state is already this block keeps a same-block state
        // update from starting a second tick chain next to the running one.
        if (!level.isClientSide() && !oldState.is(this)) {
            level.scheduleTick(pos, this, interval());
        }
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        boost(level, pos, random);
        // The loop is only kept alive by this call; without it the totem would pulse once after
        // placement and then stop.
        level.scheduleTick(pos, this, interval()); // schedule the next pulse
    }

    private void boost(ServerLevel level, BlockPos center, RandomSource random) {
        int attempts = EconomicsConfig.get().cropTotem.attemptsPerCrop;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // The centre column is the totem itself.
                if (dx == 0 && dz == 0) continue;
                // Only blocks at the totem's own height are reached, so crops must sit level with
                // it.
                BlockPos target = center.offset(dx, 0, dz);
                // Unloaded positions are skipped so the scan never touches chunks that are not
                // loaded.
                if (!level.isLoaded(target)) continue;
                BlockState state = level.getBlockState(target);
                boolean grew = false;
                // The growability check runs again after every attempt. Work stops early once the
                // block no longer qualifies, for example a crop at full age that no longer
                // random-ticks.
                for (int i = 0; i < attempts && isGrowable(state); i++) {
                    BlockState before = state;
                    state.randomTick(level, target, random);
                    // The block state is fetched again because a random tick replaces the state in
                    // the level; the local copy would otherwise be stale.
                    state = level.getBlockState(target);
                    // Block states are shared instances, so a reference comparison is enough to
                    // detect a change.
                    grew |= state != before;
                }
                if (grew) {
                    level.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                            target.getX() + 0.5, target.getY() + 0.4, target.getZ() + 0.5,
                            2, 0.25, 0.25, 0.25, 0.0);
                }
            }
        }
    }

    /** Only randomly-ticking, crop-like blocks are boosted. */
    private static boolean isGrowable(BlockState state) {
        return state.isRandomlyTicking() && isCropLike(state);
    }

    private static boolean isCropLike(BlockState state) {
        Block b = state.getBlock();
        // Any block in the config's extra list is also accepted, besides the vanilla crop classes
        // and the CROPS tag.
        return b instanceof CropBlock || b instanceof StemBlock || b instanceof NetherWartBlock
                || b instanceof CocoaBlock || b instanceof SweetBerryBushBlock
                || b instanceof SugarCaneBlock || b instanceof CactusBlock
                || state.is(BlockTags.CROPS)
                || EconomicsConfig.get().cropTotem.extra.contains(b);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The side length shown to players, for example radius 4 gives a 9×9 area.
        int size = radius * 2 + 1;
        tooltip.add(Lang.tip("totem"));
        tooltip.add(Lang.tip("totem_range", size, size));
        tooltip.add(Lang.tip("totem_hint").withStyle(ChatFormatting.DARK_GRAY));
    }
}
