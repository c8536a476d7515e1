package org.jalmeza.economics.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.KelpBlock;
import net.minecraft.world.level.block.KelpPlantBlock;
import net.minecraft.world.level.block.NetherWartBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.jalmeza.economics.economy.Eco;
import org.jalmeza.economics.shop.AutoSell;
import org.jalmeza.economics.util.Lang;

/**
 * Harvester hoe in action:
 *  - break a mature crop (or pumpkin / melon): harvest it and replant; the drops are
 *    sold or, in collect mode, put into the inventory;
 *  - click a growing column (sugar cane / cactus / kelp / bamboo) at any segment
 *    to strip the whole stalk while keeping the base so it regrows.
 */
public class HarvesterEvents {

    /**
     * Caps both the downward search for the base and the number of segments stripped above it, so
     * one click removes at most 40 blocks above the base.
     */
    private static final int MAX_COLUMN = 40;

    /**
     * Adjacent blocks count as one stalk only when they map to the same value.
     */
    private enum Column { NONE, SUGAR_CANE, CACTUS, BAMBOO, KELP }

    /** The hoe instantly mines pumpkins, melons and column plants. */
    @SubscribeEvent
    public void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        // Only the main-hand item counts. Crops are left at their normal break speed.
        if (!(event.getEntity().getMainHandItem().getItem() instanceof HarvesterHoeItem)) return;
        var state = event.getState();
        var block = state.getBlock();
        if (block == Blocks.PUMPKIN || block == Blocks.MELON || columnOf(state) != Column.NONE) {
            // Large enough to break the block in a single tick.
            event.setNewSpeed(10000.0F);
        }
    }

    /** Intercept the break: harvest or strip the plant, replant it and deliver the drops by mode. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onBreak(BlockEvent.BreakEvent event) {
        // Runs last, and only if no earlier handler canceled the break, so other handlers' checks
        // take precedence.
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // Creative players break blocks the vanilla way.
        if (player.isCreative()) return;

        ItemStack tool = player.getMainHandItem();
        if (!(tool.getItem() instanceof HarvesterHoeItem)) return;

        BlockPos pos = event.getPos();
        BlockState state = event.getState();
        if (!isHandled(state)) return;

        // From here on the vanilla break never happens; each branch below keeps or replaces the
        // block itself.
        event.setCanceled(true);

        if (columnOf(state) != Column.NONE) {
            harvestColumn(player, level, pos, state, tool);
        } else if (isCrop(state) && !isMature(state)) {
            // Don't punish a click on a seedling – show a hint and keep the block.
            player.displayClientMessage(Lang.bar("not_grown"), true);
        } else {
            harvestBlock(player, level, pos, state, tool);
        }
    }

    /** Mines a single crop / pumpkin / melon and puts it back (if applicable). */
    private static void harvestBlock(ServerPlayer player, ServerLevel level, BlockPos pos,
                                     BlockState state, ItemStack tool) {
        // Drops are computed before the block changes and with the hoe as the tool, so its
        // enchantments apply.
        List<ItemStack> drops = Block.getDrops(state, level, pos, level.getBlockEntity(pos), player, tool);
        level.levelEvent(2001, pos, Block.getId(state)); // break particles
        BlockState replant = replantState(state);
        // Crops go back to their youngest state; pumpkins and melons become air.
        level.setBlock(pos, replant != null ? replant : state.getFluidState().createLegacyBlock(), 3);
        deliver(player, level, pos, drops, tool);
    }

    /** Strips an entire column: breaks every segment above the base, keeping the base. */
    private static void harvestColumn(ServerPlayer player, ServerLevel level, BlockPos clicked,
                                      BlockState clickedState, ItemStack tool) {
        Column column = columnOf(clickedState);

        // Base = lowest segment of this column below the click (with a sanity cap).
        BlockPos base = clicked;
        // Walks down from the click. The click itself is the base when no block of the same column
        // lies below it.
        for (int i = 0; i < MAX_COLUMN && columnOf(level.getBlockState(base.below())) == column; i++) {
            base = base.below();
        }
        // Collect the column above the base; the base itself stays so the plant regrows from it.
        List<BlockPos> above = new ArrayList<>();
        // Starts just above the base, so a one-block plant gives an empty list.
        for (BlockPos p = base.above(); above.size() < MAX_COLUMN && columnOf(level.getBlockState(p)) == column; p = p.above()) {
            above.add(p);
        }
        if (above.isEmpty()) {
            // The event is already canceled, so the lone base stays and no use is consumed.
            player.displayClientMessage(Lang.bar("not_grown"), true);
            return;
        }

        List<ItemStack> drops = new ArrayList<>();
        // Top segment first, so each removed block is the highest one left and never leaves a
        // segment above it without support.
        for (int i = above.size() - 1; i >= 0; i--) {
            BlockPos bp = above.get(i);
            BlockState bs = level.getBlockState(bp);
            drops.addAll(Block.getDrops(bs, level, bp, level.getBlockEntity(bp), player, tool));
            level.levelEvent(2001, bp, Block.getId(bs));
            // Kelp segments leave their water behind; the other columns leave air.
            level.setBlock(bp, bs.getFluidState().createLegacyBlock(), 3);
        }

        // Drops that go to the world appear at the lowest stripped segment, just above the base.
        deliver(player, level, above.get(0), drops, tool);
    }

    /** Routes drops by the tool's mode (collect vs sell) and consumes one durability use. */
    private static void deliver(ServerPlayer player, ServerLevel level, BlockPos pos,
                                List<ItemStack> drops, ItemStack tool) {
        // In collect mode every value is forced to -1, so every drop takes the inventory path.
        boolean collect = HarvesterHoeItem.isCollectMode(tool);
        double total = 0;
        for (ItemStack drop : drops) {
            double value = collect ? -1 : AutoSell.valueOf(drop);
            if (value >= 0) {
                total += value;
            } else {
                // Collect mode, or an item with no shop price: hand it to the player instead.
                player.getInventory().add(drop);
                // add() shrinks the stack by what fit. Any remainder is dropped in the world at
                // pos.
                if (!drop.isEmpty()) Block.popResource(level, pos, drop);
            }
        }

        // Nothing is deposited or announced when every drop went to the inventory.
        if (total > 0) {
            // Rounded before depositing, so the amount shown is the amount paid.
            total = Eco.round(total);
            Eco.deposit(player.server, player.getUUID(), total);
            player.displayClientMessage(Lang.bar("sold", Lang.money(total)), true);
        }

        // One use per harvest action, however many drops or segments it covered and whether or not
        // anything sold.
        EconomyToolItem.consumeUse(tool, player, EquipmentSlot.MAINHAND);
    }

    private static boolean isHandled(BlockState state) {
        Block block = state.getBlock();
        return isCrop(state) || columnOf(state) != Column.NONE
                || block == Blocks.PUMPKIN || block == Blocks.MELON;
    }

    private static Column columnOf(BlockState state) {
        var block = state.getBlock();
        if (block == Blocks.SUGAR_CANE) return Column.SUGAR_CANE;
        if (block == Blocks.CACTUS) return Column.CACTUS;
        if (block == Blocks.BAMBOO) return Column.BAMBOO;
        // Kelp has separate top and body blocks, and both belong to one column.
        if (block instanceof KelpBlock || block instanceof KelpPlantBlock) return Column.KELP;
        return Column.NONE;
    }

    private static boolean isCrop(BlockState state) {
        var block = state.getBlock();
        return block instanceof CropBlock || block instanceof NetherWartBlock
                || block instanceof CocoaBlock || block instanceof SweetBerryBushBlock;
    }

    private static boolean isMature(BlockState state) {
        var block = state.getBlock();
        if (block instanceof CropBlock crop) return crop.isMaxAge(state);
        // Each threshold is that property's maximum age.
        if (block instanceof NetherWartBlock) return state.getValue(NetherWartBlock.AGE) >= 3;
        if (block instanceof CocoaBlock) return state.getValue(CocoaBlock.AGE) >= 2;
        if (block instanceof SweetBerryBushBlock) return state.getValue(SweetBerryBushBlock.AGE) >= 3;
        return false;
    }

    /** The young/empty state to put back after harvesting, or null for plain blocks (pumpkin/melon). */
    private static BlockState replantState(BlockState state) {
        var block = state.getBlock();
        if (block instanceof CropBlock crop) return crop.getStateForAge(0);
        if (block instanceof NetherWartBlock) return state.setValue(NetherWartBlock.AGE, 0);
        if (block instanceof CocoaBlock) return state.setValue(CocoaBlock.AGE, 0);
        // The bush goes back to age 1, not 0, matching the age vanilla leaves after berries are
        // picked.
        if (block instanceof SweetBerryBushBlock) return state.setValue(SweetBerryBushBlock.AGE, 1);
        return null;
    }
}
