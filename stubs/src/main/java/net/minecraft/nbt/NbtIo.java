// Stand-in for Minecraft 1.21.1 NbtIo: plain behaviour for this mod's calls; not the real code.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Binary NBT: a root compound written as type byte 10, an empty name and its payload.
 * The compressed forms wrap the same bytes in GZIP.
 */
public final class NbtIo {
    private static final int MAX_DEPTH = 512;

    private NbtIo() {
    }

    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(Tag.TAG_COMPOUND);
        out.writeUTF("");
        tag.write(out);
    }

    /** Reads a root compound; fails with IOException when the data is not one. */
    public static CompoundTag read(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type != Tag.TAG_COMPOUND) {
            throw new IOException("Root tag must be a compound, found type " + type);
        }
        in.readUTF();
        return (CompoundTag) readPayload(type, in, 0);
    }

    /** Writes the file through GZIP, creating its parent folders. */
    public static void writeCompressed(CompoundTag tag, Path file) throws IOException {
        Path parent = file.toAbsolutePath().getParent();
        if (parent != null) {
            Files.createDirectories(parent);
        }
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
                new GZIPOutputStream(Files.newOutputStream(file))))) {
            write(tag, out);
        }
    }

    public static CompoundTag readCompressed(Path file) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(
                new GZIPInputStream(Files.newInputStream(file))))) {
            return read(in);
        }
    }

    private static Tag readPayload(byte type, DataInput in, int depth) throws IOException {
        if (depth > MAX_DEPTH) {
            throw new IOException("NBT nested deeper than " + MAX_DEPTH);
        }
        switch (type) {
            case Tag.TAG_BYTE:
                return ByteTag.valueOf(in.readByte());
            case Tag.TAG_INT:
                return IntTag.valueOf(in.readInt());
            case Tag.TAG_LONG:
                return LongTag.valueOf(in.readLong());
            case Tag.TAG_DOUBLE:
                return DoubleTag.valueOf(in.readDouble());
            case Tag.TAG_STRING:
                return StringTag.valueOf(in.readUTF());
            case Tag.TAG_INT_ARRAY: {
                int n = readLength(in);
                int[] data = new int[n];
                for (int i = 0; i < n; i++) {
                    data[i] = in.readInt();
                }
                return new IntArrayTag(data);
            }
            case Tag.TAG_LIST: {
                byte elementType = in.readByte();
                int n = readLength(in);
                if (n > 0 && elementType == 0) {
                    throw new IOException("List of " + n + " elements without an element type");
                }
                ListTag list = new ListTag();
                for (int i = 0; i < n; i++) {
                    list.add(readPayload(elementType, in, depth + 1));
                }
                return list;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag compound = new CompoundTag();
                byte entryType;
                while ((entryType = in.readByte()) != 0) {
                    String name = in.readUTF();
                    compound.put(name, readPayload(entryType, in, depth + 1));
                }
                return compound;
            }
            // Short, float, byte-array and long-array tags fail here as unsupported, while the
            // game reads every NBT tag type, so data holding any of them cannot be loaded through
            // this stub.
            default:
                throw new IOException("Unsupported NBT tag type " + type);
        }
    }

    private static int readLength(DataInput in) throws IOException {
        int n = in.readInt();
        if (n < 0) {
            throw new IOException("Negative NBT length " + n);
        }
        return n;
    }
}
