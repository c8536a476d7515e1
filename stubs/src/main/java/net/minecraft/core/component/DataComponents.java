// Stand-in for Minecraft 1.21.1 DataComponents: plain behaviour for this mod's calls; not the real code.
package net.minecraft.core.component;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Unit;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;

/** The item data kinds the mod and the stand-in use. Names are written as plain text when saved. */
public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>("custom_data",
            d -> d.copyTag(), t -> CustomData.of((CompoundTag) t));
    public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>("custom_name",
            c -> StringTag.valueOf(c.getString()), t -> Component.literal(((StringTag) t).getAsString()));
    public static final DataComponentType<ItemLore> LORE = new DataComponentType<>("lore", DataComponents::writeLore, DataComponents::readLore);
    public static final DataComponentType<Unit> HIDE_TOOLTIP = flag("hide_tooltip", Unit.INSTANCE);
    public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = new DataComponentType<>("enchantment_glint_override",
            b -> ByteTag.valueOf(b), t -> ((ByteTag) t).getAsByte() != 0);
    public static final DataComponentType<Unit> FIRE_RESISTANT = flag("fire_resistant", Unit.INSTANCE);
    public static final DataComponentType<Integer> MAX_STACK_SIZE = integer("max_stack_size");
    public static final DataComponentType<Integer> MAX_DAMAGE = integer("max_damage");
    public static final DataComponentType<Integer> DAMAGE = integer("damage");

    /** Every kind, for reading a saved stack. */
    public static final List<DataComponentType<?>> ALL = List.of(CUSTOM_DATA, CUSTOM_NAME, LORE, HIDE_TOOLTIP,
            ENCHANTMENT_GLINT_OVERRIDE, FIRE_RESISTANT, MAX_STACK_SIZE, MAX_DAMAGE, DAMAGE);

    private DataComponents() {}

    private static DataComponentType<Integer> integer(String name) {
        // Integers are read back without range checks here; Minecraft's codecs refuse a max stack
        // size outside 1 to 99, a max damage below 1 and damage below 0.
        return new DataComponentType<>(name, IntTag::valueOf, t -> ((IntTag) t).getAsInt());
    }

    private static DataComponentType<Unit> flag(String name, Unit unit) {
        return new DataComponentType<>(name, u -> new CompoundTag(), t -> unit);
    }

    private static Tag writeLore(ItemLore lore) {
        ListTag list = new ListTag();
        // No line limit here, unlike Minecraft's lore, which allows at most 256 lines.
        for (Component line : lore.lines()) list.add(StringTag.valueOf(line.getString()));
        return list;
    }

    private static ItemLore readLore(Tag tag) {
        List<Component> lines = new ArrayList<>();
        ListTag list = (ListTag) tag;
        for (int i = 0; i < list.size(); i++) lines.add(Component.literal(list.getString(i)));
        return new ItemLore(lines);
    }
}
