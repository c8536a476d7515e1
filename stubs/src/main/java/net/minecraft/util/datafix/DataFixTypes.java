// Stand-in for Minecraft 1.21.1 DataFixTypes: plain behaviour for this mod's calls; not the real code.
package net.minecraft.util.datafix;

/** The kind of saved data; the stand-in has one data version, so nothing is upgraded. */
public enum DataFixTypes {
    LEVEL, PLAYER, SAVED_DATA_COMMAND_STORAGE
}
