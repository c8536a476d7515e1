// Stand-in for Minecraft 1.21.1 Tag: plain behaviour for this mod's calls; not the real code.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** One NBT value. Its id is one of the TAG_ constants; {@link #write} writes its payload only. */
public interface Tag {
    int TAG_BYTE = 1;
    int TAG_INT = 3;
    int TAG_LONG = 4;
    int TAG_DOUBLE = 6;
    int TAG_STRING = 8;
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;
    int TAG_INT_ARRAY = 11;

    byte getId();

    /** A deep copy (immutable tags may return themselves). */
    Tag copy();

    /** Writes the payload, without type byte or name. */
    void write(DataOutput out) throws IOException;
}
