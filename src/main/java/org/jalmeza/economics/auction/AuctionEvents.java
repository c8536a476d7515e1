/*
 * Counts post-ticks in a per-instance field; when the count reaches the configured interval it
 * resets to zero before AuctionManager settles expirations.
 */
package org.jalmeza.economics.auction;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.jalmeza.economics.config.EconomicsConfig;

/** Settles ended auctions every {@code auction.check_interval_ticks} ticks. */
public class AuctionEvents {

    private int checkCounter = 0;

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        // An interval of 20 fires on every 20th tick; 0 or less fires every tick.
        if (++checkCounter >= EconomicsConfig.get().auction.checkIntervalTicks) {
            checkCounter = 0;
            AuctionManager.processExpirations(event.getServer());
        }
    }
}
