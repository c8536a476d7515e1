// Stand-in for Minecraft 1.21.1 ListTag: plain behaviour for this mod's calls; not the real code.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A list of tags that all have the same type. The element type is set by the first element
 * and cleared when the list becomes empty; adding a tag of another type is refused.
 */
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public ListTag() {
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    /**
     * Inserts a tag.
     *
     * @throws IllegalArgumentException when the tag's type differs from the list's element type
     */
    @Override
    public void add(int index, Tag tag) {
        checkType(tag);
        list.add(index, tag);
        type = tag.getId();
    }

    /**
     * Replaces a tag.
     *
     * @throws IllegalArgumentException when the tag's type differs from the list's element type
     */
    @Override
    public Tag set(int index, Tag tag) {
        Objects.checkIndex(index, list.size());
        if (list.size() > 1) {
            checkType(tag);
        }
        Tag old = list.set(index, Objects.requireNonNull(tag, "tag"));
        type = tag.getId();
        return old;
    }

    @Override
    public Tag remove(int index) {
        Tag old = list.remove(index);
        if (list.isEmpty()) {
            type = 0;
        }
        return old;
    }

    /** The compound at the index, or a new empty compound when there is none. */
    public CompoundTag getCompound(int index) {
        if (index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag c) {
            return c;
        }
        return new CompoundTag();
    }

    /** The string at the index, or "" when there is none. */
    public String getString(int index) {
        if (index >= 0 && index < list.size() && list.get(index) instanceof StringTag s) {
            return s.getAsString();
        }
        return "";
    }

    /** The id of the elements' type, 0 while the list is empty. */
    public int getElementType() {
        return type;
    }

    private void checkType(Tag tag) {
        Objects.requireNonNull(tag, "tag");
        if (type != 0 && !list.isEmpty() && tag.getId() != type) {
            throw new IllegalArgumentException(
                    "Trying to add tag of type " + tag.getId() + " to list of type " + type);
        }
    }

    @Override
    public byte getId() {
        return TAG_LIST;
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag t : list) {
            copy.add(t.copy());
        }
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? 0 : type);
        out.writeInt(list.size());
        for (Tag t : list) {
            t.write(out);
        }
    }
}
