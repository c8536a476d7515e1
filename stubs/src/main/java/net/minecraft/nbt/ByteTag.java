// Stand-in for Minecraft 1.21.1 ByteTag: plain behaviour for this mod's calls; not the real code.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** An immutable byte value. */
public final class ByteTag implements Tag {
    private final byte value;

    private ByteTag(byte value) {
        this.value = value;
    }

    public static ByteTag valueOf(byte value) {
        return new ByteTag(value);
    }

    /** 1 for true, 0 for false. */
    public static ByteTag valueOf(boolean value) {
        return new ByteTag((byte) (value ? 1 : 0));
    }

    public byte getAsByte() {
        return value;
    }

    @Override
    public byte getId() {
        return TAG_BYTE;
    }

    @Override
    public ByteTag copy() {
        return this;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteTag t && t.value == value;
    }

    @Override
    public int hashCode() {
        return Byte.hashCode(value);
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
