// Stand-in for Minecraft 1.21.1 DataComponentPatch: plain behaviour for this mod's calls; not the real code.
package net.minecraft.core.component;

import java.util.Map;

/** The components a stack sets on top of its item's defaults. */
public final class DataComponentPatch {
    private final Map<DataComponentType<?>, Object> values;

    public DataComponentPatch(Map<DataComponentType<?>, Object> values) {
        this.values = Map.copyOf(values);
    }

    public boolean isEmpty() { return values.isEmpty(); }
    public Map<DataComponentType<?>, Object> values() { return values; }
}
