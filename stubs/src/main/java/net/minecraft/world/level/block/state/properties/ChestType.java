// Stand-in for Minecraft 1.21.1 ChestType: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block.state.properties;

/** A single chest or one half of a double chest. */
public enum ChestType {
    SINGLE, LEFT, RIGHT
}
