// Stand-in for Minecraft 1.21.1 CocoaBlock: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Cocoa: ages 0-2. */
public class CocoaBlock extends BushBlock {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 2);

    public CocoaBlock(Properties properties) {
        super(properties, AGE, "cocoa_beans", "cocoa_beans");
    }
}
