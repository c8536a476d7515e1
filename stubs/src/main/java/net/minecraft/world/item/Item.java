// Stand-in for Minecraft 1.21.1 Item: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/** An item kind with its default data components. */
public class Item implements ItemLike {
    /** The block item of each block. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final Map<DataComponentType<?>, Object> components;

    public Item(Properties properties) {
        this.components = Map.copyOf(properties.components);
    }

    @Override public Item asItem() { return this; }

    /** The item's default value of a component, or null. */
    public Object defaultComponent(DataComponentType<?> type) { return components.get(type); }

    /** {@code item.<namespace>.<path>}. */
    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath();
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(getDescriptionId());
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** Lines below the name; a plain item has none. */
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
    }

    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

    /** The world a tooltip is shown in; the stand-in's tooltips need none. */
    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() { };
    }

    /** Builder of an item's default components. */
    public static class Properties {
        final Map<DataComponentType<?>, Object> components = new HashMap<>();

        public Properties() {
            components.put(DataComponents.MAX_STACK_SIZE, 64);
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public Properties durability(int maxDamage) {
            component(DataComponents.MAX_DAMAGE, maxDamage);
            component(DataComponents.DAMAGE, 0);
            return stacksTo(1);
        }

        public Properties stacksTo(int max) {
            return component(DataComponents.MAX_STACK_SIZE, max);
        }

        public Properties fireResistant() {
            return component(DataComponents.FIRE_RESISTANT, Unit.INSTANCE);
        }
    }
}
