/*
 * Harvester hoe that keeps a per-stack mode flag in the stack's custom data. Shift + right-click
 * flips the flag on the server, and isCollectMode reads it back for both the harvest handler and
 * the tooltip. Durability and the unbreakable case come from the shared tool base.
 */
package org.jalmeza.economics.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

import org.jalmeza.economics.util.Lang;

/**
 * Harvester hoe. Harvest modes (toggled with shift + right-click):
 *  - "Sell"    (default): harvested items with a shop price are sold instantly, the money is deposited.
 *  - "Collect"          : drops go into your inventory.
 */
public class HarvesterHoeItem extends EconomyToolItem {

    /**
     * Boolean key inside the CUSTOM_DATA component. A stack whose mode was never toggled has no
     * component or no key, so it reads as false, which is sell mode.
     */
    private static final String COLLECT_KEY = "collect_mode";

    public HarvesterHoeItem(Properties properties, int uses) {
        super(properties, uses);
    }

    /** {@code true} = collect mode, {@code false} = sell mode (the default). */
    public static boolean isCollectMode(ItemStack stack) {
        var data = stack.get(DataComponents.CUSTOM_DATA);
        return data != null && data.copyTag().getBoolean(COLLECT_KEY);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!player.isShiftKeyDown()) return InteractionResultHolder.pass(stack);

        if (!level.isClientSide()) {
            // The current flag is read before the write, so each click flips it. A fresh hoe goes
            // from false to collect, and the next click sets it back to false.
            boolean collect = !isCollectMode(stack);
            CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putBoolean(COLLECT_KEY, collect));
            player.displayClientMessage(Lang.bar("mode_changed", Lang.modeName(collect)), true);
        }
        // sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on the
        // server. Either way the click is marked as handled instead of passing on.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
                                TooltipFlag flag) {
        tooltip.add(Lang.tip("mode", Lang.modeName(isCollectMode(stack))));
        tooltip.add(Lang.tip("hoe_hint").withStyle(ChatFormatting.DARK_GRAY));
        appendUses(stack, tooltip);
    }
}
