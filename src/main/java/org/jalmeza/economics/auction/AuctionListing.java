package org.jalmeza.economics.auction;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;

import org.jalmeza.economics.economy.Eco;

/**
 * One auction-house listing. A seller escrows the stack from their hand and
 * sets a starting price; a listing may also carry a bid increment and the
 * current highest bid. At expiry the item is mailed to the highest bidder, or
 * back to the seller if nobody bid.
 */
public class AuctionListing {
    public long id;
    public UUID sellerId;
    public String sellerName;

    public ItemStack item = ItemStack.EMPTY;
    /**
     * Rounded by the creator before being stored.
     */
    public double startingPrice;
    /**
     * 0 for listings made by create. Example: currentBid 10 with increment 2.5 gives a next
     * minimum of 12.5.
     */
    public double increment;

    /** Highest bid so far, or -1 if nobody has bid yet. */
    public double currentBid = -1.0;
    public UUID highBidderId;
    public String highBidderName;

    /** Millis timestamp at which the auction ends. */
    public long expiresAt;

    /**
     * -1 is the "no bid" sentinel, so a bid of exactly 0 still counts as a bid.
     */
    public boolean hasBid() {
        return currentBid >= 0;
    }

    /** The smallest amount a player may bid right now. */
    public double nextMinBid() {
        return hasBid() ? Eco.round(currentBid + increment) : Eco.round(startingPrice);
    }

    /**
     * Inclusive: the auction counts as ended at exactly expiresAt.
     */
    public boolean expired(long nowMillis) {
        return nowMillis >= expiresAt;
    }
}
