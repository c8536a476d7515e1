// Stand-in for Minecraft 1.21.1 DataComponentType: plain behaviour for this mod's calls; not the real code.
package net.minecraft.core.component;

import java.util.function.Function;

import net.minecraft.nbt.Tag;

/** A kind of item data, with how its value is written to NBT and read back. */
public final class DataComponentType<T> {
    private final String name;
    private final Function<T, Tag> write;
    private final Function<Tag, T> read;

    public DataComponentType(String name, Function<T, Tag> write, Function<Tag, T> read) {
        this.name = name;
        this.write = write;
        this.read = read;
    }

    public String name() { return name; }
    public Tag write(Object value) { @SuppressWarnings("unchecked") T v = (T) value; return write.apply(v); }
    public T read(Tag tag) { return read.apply(tag); }
    @Override public String toString() { return "minecraft:" + name; }
}
