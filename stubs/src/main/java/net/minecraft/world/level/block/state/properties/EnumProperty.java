// Stand-in for Minecraft 1.21.1 EnumProperty: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/** One of an enum's constants, written in lower case. */
public class EnumProperty<E extends Enum<E>> extends Property<E> {
    protected EnumProperty(String name, List<E> values) {
        super(name, values);
    }

    public static <E extends Enum<E>> EnumProperty<E> create(String name, Class<E> type) {
        return new EnumProperty<>(name, List.of(type.getEnumConstants()));
    }
}
