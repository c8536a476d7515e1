/*
 * Persists chest shops in the overworld's saved data and looks them up from either end of the
 * link. Each shop is kept in two maps, one keyed by its sign and one by its chest. Both keys pair
 * the dimension with a packed position. add and remove change both maps and mark the data dirty so
 * it is written out. save writes one entry per shop, and load rebuilds both indexes from those
 * entries.
 */
package org.jalmeza.economics.chestshop;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Overworld-stored registry of chest shops, indexed by their sign and chest
 * positions so interactions resolve in O(1).
 */
public class ChestShopData extends SavedData {
    // both maps hold the same shops; keys are dimension-qualified positions
    private final Map<String, ChestShop> bySign = new HashMap<>();
    /**
     * A single-chest shop has exactly one key here. The second half of a double chest is found
     * through atContainer rather than its own entry.
     */
    private final Map<String, ChestShop> byChest = new HashMap<>();

    public static ChestShopData get(MinecraftServer server) {
        // This either returns the cached instance, loads it from the stored file, or creates an
        // empty one. Shops from every dimension therefore share this single overworld store.
        return server.overworld().getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(ChestShopData::new, ChestShopData::load, DataFixTypes.LEVEL), "economics_chestshops");
    }

    public static String dim(Level level) {
        return level.dimension().location().toString();
    }

    /**
     * The dimension prefix keeps equal coordinates in different dimensions apart, for example the
     * same position in the overworld and the nether yields two distinct keys.
     */
    public static String key(String dimension, BlockPos pos) {
        return dimension + "@" + pos.asLong();
    }

    public ChestShop atSign(Level level, BlockPos pos) {
        return bySign.get(key(dim(level), pos));
    }

    public ChestShop atContainer(Level level, BlockPos pos) {
        String dim = dim(level);
        ChestShop direct = byChest.get(key(dim, pos));
        if (direct != null) return direct;
        // double-chest: the other half shares the shop
        BlockState state = level.getBlockState(pos);
        // If the position itself is not indexed, the connected half of a double chest is tried
        // instead. This lets a shop registered on either half answer clicks on both halves.
        if (state.getBlock() instanceof ChestBlock && state.getValue(ChestBlock.TYPE) != ChestType.SINGLE) {
            BlockPos other = pos.relative(ChestBlock.getConnectedDirection(state));
            return byChest.get(key(dim, other));
        }
        return null;
    }

    /** True if {@code pos} is a registered shop sign or shop container. */
    public boolean protects(Level level, BlockPos pos) {
        // This checks both indexes, including the double-chest fallback, so the partner half of a
        // shop chest also counts as protected.
        return atSign(level, pos) != null || atContainer(level, pos) != null;
    }

    public void add(ChestShop shop) {
        index(shop);
        setDirty();
    }

    public void remove(ChestShop shop) {
        // The keys are rebuilt from the shop's own fields, so the caller must pass the shop whose
        // positions were indexed.
        bySign.remove(key(shop.dimension, shop.sign));
        byChest.remove(key(shop.dimension, shop.chest));
        setDirty();
    }

    private void index(ChestShop shop) {
        bySign.put(key(shop.dimension, shop.sign), shop);
        byChest.put(key(shop.dimension, shop.chest), shop);
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        // Iterating the sign map writes each shop once, since every shop has exactly one sign
        // entry.
        for (ChestShop s : bySign.values()) {
            CompoundTag t = new CompoundTag();
            t.putUUID("owner", s.owner);
            t.putString("ownerName", s.ownerName);
            t.putString("dim", s.dimension);
            t.putLong("sign", s.sign.asLong());
            t.putLong("chest", s.chest.asLong());
            t.put("template", s.template.save(registries));
            t.putInt("amount", s.amount);
            t.putDouble("buy", s.buy);
            t.putDouble("sell", s.sell);
            list.add(t);
        }
        tag.put("shops", list);
        return tag;
    }

    public static ChestShopData load(CompoundTag tag, HolderLookup.Provider registries) {
        ChestShopData data = new ChestShopData();
        // The type id 10 is the NBT compound tag, so only compound elements are read.
        ListTag list = tag.getList("shops", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.getCompound(i);
            // Entries without a template, or whose item no longer parses, are dropped quietly
            // instead of failing the whole load.
            if (!t.contains("template")) continue;
            ItemStack template = ItemStack.parse(registries, t.get("template")).orElse(ItemStack.EMPTY);
            if (template.isEmpty()) continue;
            // index is used rather than add, so loading does not mark the freshly read data dirty.
            data.index(new ChestShop(t.getUUID("owner"), t.getString("ownerName"), t.getString("dim"),
                    BlockPos.of(t.getLong("sign")), BlockPos.of(t.getLong("chest")), template,
                    t.getInt("amount"), t.getDouble("buy"), t.getDouble("sell")));
        }
        return data;
    }
}
