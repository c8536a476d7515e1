/*
 * Static operations for the auction house: the public ones fetch the shared AuctionData, check the
 * request, move money through Eco and items between a player's inventory, listings and the
 * mailbox, then report through Lang messages. Creating a listing takes the main-hand stack; a
 * buyout charges the buyer and pays the seller at once; a bid charges the new bidder and refunds
 * the one it outbids; settling expired listings pays the seller the held bid and mails the item.
 * Stacks that do not fit the receiver's inventory go to the mailbox, and collect moves them into
 * the inventory later.
 */
package org.jalmeza.economics.auction;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.jalmeza.economics.config.EconomicsConfig;
import org.jalmeza.economics.economy.Eco;
import org.jalmeza.economics.gui.BidMenu;
import org.jalmeza.economics.util.Inv;
import org.jalmeza.economics.util.Lang;

/**
 * High-level auction house operations: create, buy (instant buyout at the
 * starting price), cancel, collect and settling expired auctions.
 *
 * Every mutation re-fetches the live {@link AuctionData} by id so it always
 * operates on the current saved state, never a stale snapshot.
 */
public final class AuctionManager {
    private AuctionManager() {}

    public static List<AuctionListing> active(MinecraftServer server) {
        return AuctionData.get(server).allAuctions();
    }

    public static List<AuctionListing> mine(MinecraftServer server, UUID sellerId) {
        return AuctionData.get(server).auctionsBy(sellerId);
    }

    public static List<MailboxItem> mailbox(MinecraftServer server, UUID ownerId) {
        return AuctionData.get(server).mailboxFor(ownerId);
    }

    public static AuctionListing get(MinecraftServer server, long auctionId) {
        return AuctionData.get(server).auction(auctionId);
    }

    public static boolean create(ServerPlayer seller, double price, int hours) {
        ItemStack hand = seller.getMainHandItem();
        if (hand.isEmpty()) {
            seller.sendSystemMessage(Lang.err("auction.no_item"));
            return false;
        }
        // The cap counts the seller's active listings: with 3 allowed and 3 listed, a fourth is
        // refused, and a cap of 0 blocks all listing.
        int max = EconomicsConfig.get().auction.maxActivePerPlayer;
        AuctionData data = AuctionData.get(seller.server);
        if (data.countBy(seller.getUUID()) >= max) {
            seller.sendSystemMessage(Lang.err("auction.max_active", Lang.num(max)));
            return false;
        }

        // The stack is copied before the hand is cleared, so the listing holds its own stack once
        // the item leaves the player.
        ItemStack stack = hand.copy();
        seller.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);

        AuctionListing listing = new AuctionListing();
        listing.sellerId = seller.getUUID();
        listing.sellerName = seller.getGameProfile().getName();
        listing.item = stack;
        listing.startingPrice = Eco.round(price);
        // With the increment fixed at zero, nextMinBid on these listings equals the current bid
        // once someone has bid.
        listing.increment = 0.0;
        // The long literal makes the product long: 24 hours gives 86,400,000 ms, and 600 hours
        // gives 2,160,000,000, which would overflow an int.
        listing.expiresAt = System.currentTimeMillis() + hours * 3_600_000L;

        data.addAuction(listing);

        seller.sendSystemMessage(Lang.msg("auction.created",
                Lang.stack(stack.getCount(), stack.getHoverName()), Lang.money(listing.startingPrice)));
        seller.server.getPlayerList().broadcastSystemMessage(
                Lang.msg("auction.listed_broadcast", Lang.player(listing.sellerName),
                        Lang.stack(stack.getCount(), stack.getHoverName()), Lang.money(listing.startingPrice)),
                false);
        return true;
    }

    /** Instant buyout at the starting price. Allowed only while no one has bid. */
    public static boolean buy(ServerPlayer buyer, long auctionId) {
        AuctionData data = AuctionData.get(buyer.server);
        AuctionListing a = data.auction(auctionId);
        if (a == null) {
            buyer.sendSystemMessage(Lang.err("auction.no_longer_available"));
            return false;
        }
        if (a.sellerId.equals(buyer.getUUID())) {
            buyer.sendSystemMessage(Lang.err("auction.cannot_buy_own"));
            return false;
        }
        if (a.hasBid()) {
            // Buyout remains available only before any bids are made.
            buyer.sendSystemMessage(Lang.err("auction.has_legacy_bids"));
            return false;
        }

        double price = a.startingPrice;
        // The buyer is charged first; if withdraw reports too little money, nothing else changes
        // and the listing stays up.
        if (!Eco.withdraw(buyer.server, buyer.getUUID(), price)) {
            buyer.sendSystemMessage(Lang.err("not_enough_money", Lang.money(price)));
            return false;
        }
        Eco.deposit(buyer.server, a.sellerId, price);

        // The listing is removed before the item is handed out, and the given or mailed stack is a
        // copy of the listing's.
        data.removeAuction(a.id);
        ItemStack item = a.item.copy();
        Component stack = Lang.stack(item.getCount(), item.getHoverName());
        // The whole stack must fit or it is mailed entire: a 64-item stack with room for 40 goes
        // to the mailbox, not split.
        if (Inv.freeSpace(buyer.getInventory(), Inv.PLAYER_SLOTS, item) >= item.getCount()) {
            Inv.insert(buyer.getInventory(), Inv.PLAYER_SLOTS, item, item.getCount());
            buyer.sendSystemMessage(Lang.msg("auction.bought", stack, Lang.money(price)));
        } else {
            mailItem(data, buyer.getUUID(), item, true, price);
            buyer.sendSystemMessage(Lang.msg("auction.bought_mailed", stack, Lang.money(price)));
        }
        notifyIfOnline(buyer.server, a.sellerId,
                Lang.msg("auction.sold_notice", stack, Lang.player(buyer.getGameProfile().getName()), Lang.money(price)));
        return true;
    }

    public static boolean cancel(ServerPlayer player, long auctionId) {
        AuctionData data = AuctionData.get(player.server);
        AuctionListing a = data.auction(auctionId);
        // An unknown id or another player's listing is refused with no message.
        if (a == null || !a.sellerId.equals(player.getUUID())) return false;
        if (a.hasBid()) {
            player.sendSystemMessage(Lang.err("auction.cannot_cancel"));
            return false;
        }
        data.removeAuction(auctionId);
        // The stack comes back with won set to false, into the inventory if it fits, otherwise
        // into the mailbox.
        giveOrMail(player, a.item, false, a.startingPrice);
        player.sendSystemMessage(Lang.msg("auction.cancelled", Lang.stack(a.item.getCount(), a.item.getHoverName())));
        return true;
    }

    /** Places a bid of {@code steps} increments (the amount {@link BidMenu} shows), refunding the previous high bidder. */
    public static boolean bid(ServerPlayer bidder, long auctionId, int steps) {
        AuctionData data = AuctionData.get(bidder.server);
        AuctionListing a = data.auction(auctionId);
        if (a == null) {
            bidder.sendSystemMessage(Lang.err("auction.no_longer_available"));
            return false;
        }
        if (a.sellerId.equals(bidder.getUUID())) {
            bidder.sendSystemMessage(Lang.err("auction.cannot_bid_own"));
            return false;
        }
        double amount = BidMenu.amountFor(a, steps);
        // Nothing changes unless the new bidder can pay the full amount.
        if (!Eco.withdraw(bidder.server, bidder.getUUID(), amount)) {
            bidder.sendSystemMessage(Lang.err("not_enough_money", Lang.money(amount)));
            return false;
        }
        // The previous high bidder is refunded their held bid only after the new bid has been
        // paid.
        if (a.hasBid()) Eco.deposit(bidder.server, a.highBidderId, a.currentBid);
        a.currentBid = amount;
        a.highBidderId = bidder.getUUID();
        a.highBidderName = bidder.getGameProfile().getName();
        // The listing is edited in place, so markDirty is needed for the change to be saved.
        data.markDirty();
        bidder.sendSystemMessage(Lang.msg("auction.bid_placed",
                Lang.stack(a.item.getCount(), a.item.getHoverName()), Lang.money(amount)));
        return true;
    }

    public static boolean collect(ServerPlayer player, long mailboxId) {
        AuctionData data = AuctionData.get(player.server);
        MailboxItem m = data.mailboxItem(mailboxId);
        if (m == null || !m.ownerId.equals(player.getUUID())) return false;
        // All or nothing: if the whole stack does not fit, the entry stays in the mailbox.
        if (Inv.freeSpace(player.getInventory(), Inv.PLAYER_SLOTS, m.item) < m.item.getCount()) {
            player.sendSystemMessage(Lang.err("no_space"));
            return false;
        }
        Inv.insert(player.getInventory(), Inv.PLAYER_SLOTS, m.item, m.item.getCount());
        // The entry is removed only after the insert.
        data.removeMailbox(mailboxId);
        player.sendSystemMessage(Lang.msg("auction.collected", Lang.stack(m.item.getCount(), m.item.getHoverName())));
        return true;
    }

    /** Settles every ended auction. */
    public static void processExpirations(MinecraftServer server) {
        AuctionData data = AuctionData.get(server);
        // Compared against each listing's expiresAt, both in epoch milliseconds.
        long now = System.currentTimeMillis();

        // Snapshot first: settling mutates the collections we just read.
        List<AuctionListing> all = data.allAuctions();
        // Unexpired listings are skipped; each expired one is settled and then removed.
        for (AuctionListing a : all) {
            if (!a.expired(now)) continue;
            if (a.hasBid()) {
                // Seller gets paid; winner receives the item by mail.
                Eco.deposit(server, a.sellerId, a.currentBid);
                // The winner gets the item by mail even if online with room, and must collect it.
                mailItem(data, a.highBidderId, a.item, true, a.currentBid);
                notifyIfOnline(server, a.sellerId, Lang.msg("auction.sold_notice",
                        Lang.stack(a.item.getCount(), a.item.getHoverName()), Lang.player(a.highBidderName), Lang.money(a.currentBid)));
                notifyIfOnline(server, a.highBidderId, Lang.msg("auction.won_notice",
                        Lang.stack(a.item.getCount(), a.item.getHoverName())));
            } else {
                // Unsold items go back to the seller's mailbox, marked not won, with the starting
                // price.
                mailItem(data, a.sellerId, a.item, false, a.startingPrice);
                notifyIfOnline(server, a.sellerId, Lang.msg("auction.unsold_notice",
                        Lang.stack(a.item.getCount(), a.item.getHoverName())));
            }
            data.removeAuction(a.id);
        }
    }

    // ── Internals ───────────────────────────────────────────────────────────

    private static void mailItem(AuctionData data, UUID owner, ItemStack item, boolean won, double amount) {
        // The stack is copied so the mailbox entry does not share it with the listing it came
        // from.
        MailboxItem m = new MailboxItem();
        m.ownerId = owner;
        m.item = item.copy();
        m.won = won;
        m.amount = amount;
        data.addMailbox(m);
    }

    /**
     * Used by cancel; when the stack does not fit, it is mailed and the player is told there was
     * no room.
     */
    private static void giveOrMail(ServerPlayer player, ItemStack item, boolean won, double amount) {
        if (Inv.freeSpace(player.getInventory(), Inv.PLAYER_SLOTS, item) >= item.getCount()) {
            Inv.insert(player.getInventory(), Inv.PLAYER_SLOTS, item, item.getCount());
        } else {
            mailItem(AuctionData.get(player.server), player.getUUID(), item, won, amount);
            player.sendSystemMessage(Lang.err("no_space"));
        }
    }

    private static void notifyIfOnline(MinecraftServer server, UUID id, Component message) {
        // getPlayer gives null for offline players, who get no message; the money and mail are
        // already recorded.
        ServerPlayer p = server.getPlayerList().getPlayer(id);
        if (p != null) p.sendSystemMessage(message);
    }
}
