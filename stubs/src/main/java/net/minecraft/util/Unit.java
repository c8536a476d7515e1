// Stand-in for Minecraft 1.21.1 Unit: plain behaviour for this mod's calls; not the real code.
package net.minecraft.util;

/** A value that carries no data. */
public enum Unit {
    INSTANCE
}
