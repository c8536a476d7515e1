// Stand-in for Minecraft 1.21.1 IntegerProperty: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block.state.properties;

import java.util.stream.IntStream;

/** A whole number from min to max, such as a crop's age. */
public class IntegerProperty extends Property<Integer> {
    private IntegerProperty(String name, int min, int max) {
        super(name, IntStream.rangeClosed(min, max).boxed().toList());
    }

    public static IntegerProperty create(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }
}
