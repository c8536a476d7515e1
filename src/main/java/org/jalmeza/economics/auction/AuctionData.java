/*
 * Keeps active listings and mailbox entries in two id-keyed maps inside one world-saved object
 * named economics_auctions, held in the overworld's data storage so the whole server shares one
 * copy. Both maps draw ids from the same counter, and each add or remove calls setDirty so the
 * next world save writes the data through save, while load rebuilds the maps from the same NBT
 * layout. Lookups hand back the stored objects themselves, so a caller who edits one in place must
 * call markDirty.
 */
package org.jalmeza.economics.auction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Persistent store for the auction house: active auctions plus every player's
 * mailbox (won and returned items that could not be handed over immediately).
 *
 * Backed by a {@link SavedData} so it is stored with the world save and
 * survives a server restart.
 */
public class AuctionData extends SavedData {

    /**
     * Insertion order is kept, so save writes entries in the order they were added or loaded.
     */
    private final Map<Long, AuctionListing> auctions = new LinkedHashMap<>();
    private final Map<Long, MailboxItem> mailbox = new LinkedHashMap<>();
    /**
     * One counter serves both maps, so an auction and a mailbox entry never share an id: adding an
     * auction, then a mailbox item, then another auction gives ids 1, 2 and 3.
     */
    private long nextId = 1L;

    /** Loads (or creates) the single AuctionData instance for the given server. */
    public static AuctionData get(MinecraftServer server) {
        // computeIfAbsent returns the cached instance, else reads the saved file through load,
        // else builds an empty one with the no-argument constructor.
        return server.overworld().getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(AuctionData::new, AuctionData::load, DataFixTypes.LEVEL),
                "economics_auctions");
    }

    // ── Auction API ──────────────────────────────────────────────────────────

    public List<AuctionListing> allAuctions() {
        // A fresh list is returned, so callers may iterate it while removeAuction changes the map
        // underneath, which processExpirations depends on.
        List<AuctionListing> list = new ArrayList<>(auctions.values());
        list.sort((a, b) -> Long.compare(b.id, a.id)); // newest first
        return list;
    }

    public List<AuctionListing> auctionsBy(UUID sellerId) {
        List<AuctionListing> list = new ArrayList<>();
        for (AuctionListing a : auctions.values()) {
            if (a.sellerId.equals(sellerId)) list.add(a);
        }
        list.sort((a, b) -> Long.compare(b.id, a.id));
        return list;
    }

    /**
     * Returns null for an unknown or already removed id; each caller in AuctionManager checks for
     * that.
     */
    public AuctionListing auction(long id) {
        return auctions.get(id);
    }

    public int countBy(UUID sellerId) {
        int n = 0;
        for (AuctionListing a : auctions.values()) {
            if (a.sellerId.equals(sellerId)) n++;
        }
        return n;
    }

    public AuctionListing addAuction(AuctionListing listing) {
        // Any id the caller set is overwritten, and the stored object is the one returned.
        listing.id = nextId++;
        auctions.put(listing.id, listing);
        setDirty();
        return listing;
    }

    public void removeAuction(long id) {
        auctions.remove(id);
        setDirty();
    }

    // ── Mailbox API ──────────────────────────────────────────────────────────

    public List<MailboxItem> mailboxFor(UUID ownerId) {
        List<MailboxItem> list = new ArrayList<>();
        for (MailboxItem m : mailbox.values()) {
            if (m.ownerId.equals(ownerId)) list.add(m);
        }
        // Ascending id, so a player's oldest mailbox entries come first, the reverse of the
        // auction lists.
        list.sort((a, b) -> Long.compare(a.id, b.id));
        return list;
    }

    public MailboxItem mailboxItem(long id) {
        return mailbox.get(id);
    }

    public void addMailbox(MailboxItem item) {
        item.id = nextId++;
        mailbox.put(item.id, item);
        setDirty();
    }

    public void removeMailbox(long id) {
        mailbox.remove(id);
        setDirty();
    }

    /** Marks the data dirty after a stored listing has been changed in place. */
    public void markDirty() {
        setDirty();
    }

    // ── NBT persistence ──────────────────────────────────────────────────────

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putLong("nextId", nextId);

        ListTag auctionList = new ListTag();
        for (AuctionListing a : auctions.values()) {
            CompoundTag t = new CompoundTag();
            t.putLong("id", a.id);
            t.putUUID("seller", a.sellerId);
            t.putString("sellerName", a.sellerName);
            t.put("item", a.item.save(registries));
            t.putDouble("startingPrice", a.startingPrice);
            t.putDouble("increment", a.increment);
            t.putDouble("currentBid", a.currentBid);
            // The bidder keys are written only when a bid exists; when they are absent, load
            // leaves highBidderId null.
            if (a.highBidderId != null) {
                t.putUUID("highBidder", a.highBidderId);
                t.putString("highBidderName", a.highBidderName);
            }
            // expiresAt is a wall-clock time, so listings keep counting down while the server is
            // stopped.
            t.putLong("expiresAt", a.expiresAt);
            auctionList.add(t);
        }
        tag.put("auctions", auctionList);

        ListTag mailboxList = new ListTag();
        for (MailboxItem m : mailbox.values()) {
            CompoundTag t = new CompoundTag();
            t.putLong("id", m.id);
            t.putUUID("owner", m.ownerId);
            t.put("item", m.item.save(registries));
            t.putBoolean("won", m.won);
            t.putDouble("amount", m.amount);
            mailboxList.add(t);
        }
        tag.put("mailbox", mailboxList);

        return tag;
    }

    public static AuctionData load(CompoundTag tag, HolderLookup.Provider registries) {
        AuctionData data = new AuctionData();
        // getLong yields 0 when the key is missing, so the max keeps ids starting at 1 for an
        // empty or new tag.
        data.nextId = Math.max(1L, tag.getLong("nextId"));

        // 10 is the NBT compound tag type; getList gives an empty list if the key is absent or
        // holds another type.
        ListTag auctionList = tag.getList("auctions", 10);
        for (int i = 0; i < auctionList.size(); i++) {
            CompoundTag t = auctionList.getCompound(i);
            // Entries with no item, or whose item does not parse into a non-empty stack, are
            // skipped; since save writes only the maps, they are gone after the next save.
            if (!t.contains("item")) continue;
            ItemStack item = ItemStack.parse(registries, t.get("item")).orElse(ItemStack.EMPTY);
            if (item.isEmpty()) continue;
            AuctionListing a = new AuctionListing();
            // Ids come from the tag, not from nextId, so new ids stay distinct only while the
            // saved nextId is above every saved id.
            a.id = t.getLong("id");
            a.sellerId = t.getUUID("seller");
            a.sellerName = t.getString("sellerName");
            a.item = item;
            a.startingPrice = t.getDouble("startingPrice");
            a.increment = t.getDouble("increment");
            a.currentBid = t.getDouble("currentBid");
            if (t.contains("highBidder")) {
                a.highBidderId = t.getUUID("highBidder");
                a.highBidderName = t.getString("highBidderName");
            }
            a.expiresAt = t.getLong("expiresAt");
            data.auctions.put(a.id, a);
        }

        ListTag mailboxList = tag.getList("mailbox", 10);
        for (int i = 0; i < mailboxList.size(); i++) {
            CompoundTag t = mailboxList.getCompound(i);
            if (!t.contains("item")) continue;
            ItemStack item = ItemStack.parse(registries, t.get("item")).orElse(ItemStack.EMPTY);
            if (item.isEmpty()) continue;
            MailboxItem m = new MailboxItem();
            m.id = t.getLong("id");
            m.ownerId = t.getUUID("owner");
            m.item = item;
            m.won = t.getBoolean("won");
            m.amount = t.getDouble("amount");
            data.mailbox.put(m.id, m);
        }
        return data;
    }
}
