package org.jalmeza.economics.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jalmeza.economics.util.Lang;

/**
 * Shared base for the mod's tools (harvester hoe, sell stick). Gives both a tooltip
 * showing remaining uses and a single place that consumes a use. Tools with negative
 * uses are unbreakable and show "Unlimited".
 */
public abstract class EconomyToolItem extends Item {
    protected final int uses;

    protected EconomyToolItem(Properties properties, int uses) {
        super(properties);
        this.uses = uses;
    }

    /** Uses line: "Unlimited" for unbreakable tools, otherwise "remaining / max". */
    protected void appendUses(ItemStack stack, List<Component> tooltip) {
        if (this.uses < 0) {
            tooltip.add(Lang.tip("unlimited"));
        } else {
            // Read from the stack's own durability rather than from uses, so it reflects damage
            // already taken.
            tooltip.add(Lang.tip("uses", stack.getMaxDamage() - stack.getDamageValue(), stack.getMaxDamage()));
        }
    }

    /** Consumes one use. Breaking tools lose a durability point; unbreakable ones are left alone. */
    public static void consumeUse(ItemStack stack, ServerPlayer player, EquipmentSlot slot) {
        // Unlimited tools are built without durability, so they are not damageable and this skips
        // them.
        if (stack.isDamageableItem()) {
            stack.hurtAndBreak(1, player, slot);
        }
    }
}
