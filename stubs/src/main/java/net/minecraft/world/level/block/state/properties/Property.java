// Stand-in for Minecraft 1.21.1 Property: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

/** A named block state property with its possible values. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() { return name; }
    public List<T> getPossibleValues() { return values; }

    /** The value written as {@link #getName(Comparable)} gives it. */
    public Optional<T> getValue(String text) {
        return values.stream().filter(v -> getName(v).equals(text)).findFirst();
    }

    public String getName(T value) { return String.valueOf(value).toLowerCase(java.util.Locale.ROOT); }
}
