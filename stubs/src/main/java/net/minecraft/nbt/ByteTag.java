// Stand-in for Minecraft 1.21.1 ByteTag: plain behaviour for this mod's calls; not the real code.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** A byte value; booleans are 1 and 0. */
public record ByteTag(byte getAsByte) implements Tag {
    public static ByteTag valueOf(byte value) {
        return new ByteTag(value);
    }

    public static ByteTag valueOf(boolean value) {
        return new ByteTag((byte) (value ? 1 : 0));
    }

    @Override public byte getId() { return TAG_BYTE; }
    @Override public ByteTag copy() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeByte(getAsByte); }
}
