// Stand-in for NeoForge 21.1 NeoForge: plain behaviour for this mod's calls; not the real code.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

/** The game event bus: server, player, level and tick events. */
public final class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();

    private NeoForge() {}
}
