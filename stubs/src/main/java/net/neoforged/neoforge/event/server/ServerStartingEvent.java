// Stand-in for NeoForge 21.1 ServerStartingEvent: plain behaviour for this mod's calls; not the real code.
package net.neoforged.neoforge.event.server;

import net.minecraft.server.MinecraftServer;

/** Posted before the server accepts players. */
public class ServerStartingEvent extends ServerLifecycleEvent {
    public ServerStartingEvent(MinecraftServer server) {
        super(server);
    }
}
