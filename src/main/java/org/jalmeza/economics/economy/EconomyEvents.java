package org.jalmeza.economics.economy;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/** Registers every player with the economy — with name and starting balance on the first join. */
public class EconomyEvents {

    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players carry the server whose economy data is updated.
        if (event.getEntity() instanceof ServerPlayer player) {
            Eco.touch(player.server, player.getUUID(), player.getGameProfile().getName());
        }
    }
}
