package org.jalmeza.economics.economy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;

import org.jalmeza.economics.config.EconomicsConfig;

/**
 * World data of the economy: balances + last known names per player UUID.
 * One instance per server; attached to the overworld.
 */
public class EconomyData extends SavedData {

    private final Map<UUID, Double> balances = new HashMap<>();
    private final Map<UUID, String> names = new HashMap<>();

    public static EconomyData get(MinecraftServer server) {
        // Always the overworld's storage, so there is one instance per server. The key
        // "economics_balances" names the saved file, and renaming it orphans the existing
        // balances.
        return server.overworld().getDataStorage()
                .computeIfAbsent(new Factory<>(EconomyData::new, EconomyData::load, DataFixTypes.LEVEL), "economics_balances");
    }

    /** Balance of a player — players without an entry have the configured {@code starting_balance}. */
    public double getBalance(UUID id) {
        // The default is not stored. A later change to starting_balance therefore applies to every
        // player without an entry.
        return balances.getOrDefault(id, EconomicsConfig.get().startingBalance);
    }

    /** Stores the balance of a player as given. */
    public void setBalance(UUID id, double value) {
        balances.put(id, value);
        // Without setDirty the change is not persisted on the next world save.
        setDirty();
    }

    public String getName(UUID id) {
        // Fallback is the first 8 characters of the UUID string, which is its first hex group.
        return names.getOrDefault(id, id.toString().substring(0, 8));
    }

    /**
     * Registers a player: stores the name and, if the player has no balance yet, the configured
     * {@code starting_balance}. Does not overwrite existing balances.
     */
    public void touch(UUID id, String name) {
        // Overwritten on every login, so renamed players show their current name.
        names.put(id, name);
        balances.putIfAbsent(id, EconomicsConfig.get().startingBalance);
        setDirty();
    }

    /** All players with a balance, richest first, max. n entries. */
    public List<Map.Entry<UUID, Double>> top(int n) {
        // HashMap order leaves equal balances in no fixed order. A negative limit would throw,
        // hence the clamp to 0.
        return balances.entrySet().stream()
                .sorted(Map.Entry.<UUID, Double>comparingByValue().reversed())
                .limit(Math.max(0, n))
                .collect(Collectors.toList());
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        balances.forEach((id, value) -> {
            CompoundTag entry = new CompoundTag();
            entry.putUUID("id", id);
            entry.putDouble("balance", value);
            String name = names.get(id);
            // Entries without a known name are saved without the key; load() checks with
            // contains().
            if (name != null) entry.putString("name", name);
            list.add(entry);
        });
        tag.put("balances", list);
        return tag;
    }

    public static EconomyData load(CompoundTag tag, HolderLookup.Provider registries) {
        EconomyData data = new EconomyData();
        // A missing key yields an empty list, and elements of any other tag type are skipped.
        ListTag list = tag.getList("balances", 10); // 10 = Tag.TAG_COMPOUND
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.getCompound(i);
            UUID id = entry.getUUID("id");
            data.balances.put(id, entry.getDouble("balance"));
            if (entry.contains("name")) data.names.put(id, entry.getString("name"));
        }
        return data;
    }
}
