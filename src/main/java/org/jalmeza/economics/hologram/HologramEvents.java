/*
 * Counts server ticks after each tick and runs two independent upkeep loops: a liveness pass every
 * 100 ticks and a leaderboard refresh every configured interval. Both counters are per-instance,
 * so this listener must be registered once.
 */
package org.jalmeza.economics.hologram;

import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.jalmeza.economics.config.EconomicsConfig;

/**
 * Drives hologram upkeep: periodic entity-liveness checks and the
 * leaderboard refresh loop.
 */
public class HologramEvents {

    private static final int LIVENESS_INTERVAL_TICKS = 100; // 5s

    private int livenessCounter = 0;
    private int refreshCounter = 0;

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();

        if (++livenessCounter >= LIVENESS_INTERVAL_TICKS) {
            livenessCounter = 0;
            HologramManager.maintainLiveness(server);
        }

        // The interval is read from config on each tick, so changes apply without restart. Any
        // value of 1 or less refreshes every tick.
        if (++refreshCounter >= EconomicsConfig.get().hologram.refreshIntervalTicks) {
            refreshCounter = 0;
            HologramManager.refreshLeaderboards(server);
        }
    }
}
