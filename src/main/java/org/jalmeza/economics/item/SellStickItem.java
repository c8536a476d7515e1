/*
 * Sell stick that empties priced stacks out of a clicked chest, barrel or shulker box. On the
 * server it finds the container, removes every stack AutoSell gives a non-negative value, and
 * deposits the rounded total through Eco. It uses up one use only when something was sold, and
 * unpriced stacks stay in place.
 */
package org.jalmeza.economics.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.jalmeza.economics.economy.Eco;
import org.jalmeza.economics.shop.AutoSell;
import org.jalmeza.economics.util.Lang;

/** Right-click a chest/barrel/shulker to instantly sell everything in it. Consumes one use per sale. */
public class SellStickItem extends EconomyToolItem {

    public SellStickItem(Properties properties, int uses) {
        super(properties, uses);
    }

    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        // PASS for any other block lets the click continue as normal.
        if (!isSellableContainer(state)) return InteractionResult.PASS;
        if (!(level instanceof ServerLevel serverLevel) || !(context.getPlayer() instanceof ServerPlayer player)) {
            // Returning SUCCESS on the client as well ends the click here, so the container is not
            // opened on either side.
            return InteractionResult.SUCCESS; // client side or no player: no-op
        }

        Container container = containerAt(serverLevel, pos, state);
        if (container == null) return InteractionResult.SUCCESS;

        // Sell every stack that has a defined shop price; keep everything else untouched.
        double total = 0;
        int items = 0;
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack slot = container.getItem(i);
            // A negative value marks an unpriced stack. The value is added as it is, so it counts
            // as the price of the whole stack, not of one item.
            double value = AutoSell.valueOf(slot);
            if (value < 0) continue; // not sellable
            total += value;
            items += slot.getCount();
            container.setItem(i, ItemStack.EMPTY);
        }

        // The check is on item count, not money. If priced items were found but their total is 0,
        // the sale still deposits, shows the message and uses up a use.
        if (items == 0) {
            player.displayClientMessage(Lang.bar("nothing_to_sell"), true);
            return InteractionResult.SUCCESS;
        }

        // Marks the container as changed so the cleared slots are saved.
        container.setChanged();
        total = Eco.round(total);
        Eco.deposit(player.server, player.getUUID(), total);
        player.displayClientMessage(Lang.bar("sold_items", Lang.num(items), Lang.money(total)), true);

        // Maps the clicking hand to its equipment slot so the damage, and any break effect,
        // applies to the stick in that hand.
        EquipmentSlot slot = context.getHand() == InteractionHand.MAIN_HAND
                ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
        consumeUse(stack, player, slot);
        return InteractionResult.SUCCESS;
    }

    private static boolean isSellableContainer(BlockState state) {
        return state.getBlock() instanceof ChestBlock
                || state.getBlock() instanceof BarrelBlock
                || state.getBlock() instanceof ShulkerBoxBlock;
    }

    private static Container containerAt(ServerLevel level, BlockPos pos, BlockState state) {
        if (state.getBlock() instanceof ChestBlock chest) {
            // For a chest this goes through ChestBlock.getContainer, which returns both halves of
            // a double chest as one container. Clicking either half therefore sells the whole
            // chest.
            return ChestBlock.getContainer(chest, state, level, pos, true);
        }
        // Barrels and shulker boxes use their block entity. The result is null if that entity is
        // missing or is not a container, and the caller then returns SUCCESS without selling
        // anything.
        return level.getBlockEntity(pos) instanceof Container container ? container : null;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
                                TooltipFlag flag) {
        tooltip.add(Lang.tip("stick_hint"));
        tooltip.add(Lang.tip("stick_hint2").withStyle(ChatFormatting.DARK_GRAY));
        appendUses(stack, tooltip);
    }
}
