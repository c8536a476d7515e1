/*
 * Persists every hologram definition and a set of orphaned display UUIDs as one saved record in
 * the overworld's data storage, created empty on first use or rebuilt by load. Callers reach the
 * shared instance through the static get, then read or change holograms by id. put and remove flag
 * the record dirty so the game writes it back through save. Changes made directly to a Hologram
 * object or to the orphans set are not flagged on their own, so callers must follow them with
 * markDirty.
 */
package org.jalmeza.economics.hologram;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Holograms are persisted as a single {@link SavedData} in the overworld's
 * data storage. A hologram is defined by its data (text lines or a leaderboard
 * spec) plus the entity UUIDs of the display entities rendering it.
 */
public class HologramData extends SavedData {

    /**
     * Insertion order is kept, so all() and save list holograms in creation order, and load
     * re-inserts them in saved order. put stores under hologram.id unchanged, while get and remove
     * lowercase their argument, so ids must already be lowercase to be found.
     */
    private final Map<String, Hologram> holograms = new LinkedHashMap<>();
    /** Displays of deleted or moved holograms left in unloaded chunks, discarded once they load. */
    private final Set<UUID> orphans = new LinkedHashSet<>();

    public static HologramData get(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(HologramData::new, HologramData::load, DataFixTypes.LEVEL),
                "economics_holograms");
    }

    public Hologram get(String id) {
        return holograms.get(id.toLowerCase(Locale.ROOT));
    }

    public Collection<Hologram> all() {
        return holograms.values();
    }

    public void put(Hologram hologram) {
        holograms.put(hologram.id, hologram);
        setDirty();
    }

    public void remove(String id) {
        holograms.remove(id.toLowerCase(Locale.ROOT));
        setDirty();
    }

    /**
     * Returns the live set, so adding or removing UUIDs changes the saved state, but it is only
     * written after markDirty.
     */
    public Set<UUID> orphans() {
        return orphans;
    }

    public void markDirty() {
        setDirty();
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        // Each hologram becomes one compound. Entity UUIDs are wrapped in compounds under "id",
        // because putUUID writes into a compound tag.
        for (Hologram h : holograms.values()) {
            CompoundTag t = new CompoundTag();
            t.putString("id", h.id);
            t.putString("dim", h.dimension);
            t.putDouble("x", h.x);
            t.putDouble("y", h.y);
            t.putDouble("z", h.z);
            t.putBoolean("leaderboard", h.leaderboard);
            t.putInt("topCount", h.topCount);

            ListTag lines = new ListTag();
            for (String line : h.lines) lines.add(StringTag.valueOf(line));
            t.put("lines", lines);

            ListTag entities = new ListTag();
            for (UUID id : h.entityIds) {
                CompoundTag e = new CompoundTag();
                e.putUUID("id", id);
                entities.add(e);
            }
            t.put("entities", entities);

            list.add(t);
        }
        tag.put("holograms", list);
        ListTag orphanList = new ListTag();
        for (UUID id : orphans) {
            CompoundTag e = new CompoundTag();
            e.putUUID("id", id);
            orphanList.add(e);
        }
        tag.put("orphans", orphanList);
        return tag;
    }

    public static HologramData load(CompoundTag tag, HolderLookup.Provider registries) {
        HologramData data = new HologramData();
        // getList returns an empty list when the key is missing or holds a different element type,
        // so an empty or foreign tag loads as no holograms.
        ListTag list = tag.getList("holograms", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.getCompound(i);
            // Fields missing from a saved entry read back as zero or false defaults, not as
            // errors.
            Hologram h = new Hologram(
                    t.getString("id"),
                    t.getString("dim"),
                    t.getDouble("x"),
                    t.getDouble("y"),
                    t.getDouble("z"));
            h.leaderboard = t.getBoolean("leaderboard");
            h.topCount = t.getInt("topCount");

            ListTag lines = t.getList("lines", 8);
            for (int j = 0; j < lines.size(); j++) h.lines.add(lines.getString(j));

            ListTag entities = t.getList("entities", 10);
            for (int j = 0; j < entities.size(); j++) {
                h.entityIds.add(entities.getCompound(j).getUUID("id"));
            }
            // Keys come from the stored id as written, with no lowercasing here.
            data.holograms.put(h.id, h);
        }
        ListTag orphanList = tag.getList("orphans", 10);
        for (int i = 0; i < orphanList.size(); i++) data.orphans.add(orphanList.getCompound(i).getUUID("id"));
        return data;
    }
}
