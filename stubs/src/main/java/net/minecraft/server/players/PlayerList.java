// Stand-in for Minecraft 1.21.1 PlayerList: plain behaviour for this mod's calls; not the real code.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** The online players, and the profiles of every player that joined since the server started. */
public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<String, GameProfile> profiles = new HashMap<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        profiles.put(player.getGameProfile().getName().toLowerCase(Locale.ROOT), player.getGameProfile());
    }

    public void remove(ServerPlayer player) { players.remove(player); }
    public List<ServerPlayer> getPlayers() { return players; }

    public ServerPlayer getPlayer(UUID id) {
        return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null);
    }

    public ServerPlayer getPlayerByName(String name) {
        return players.stream().filter(p -> p.getGameProfile().getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /** A known player's profile by name, online or not; null when none joined under that name. */
    public GameProfile getProfile(String name) {
        return profiles.get(name.toLowerCase(Locale.ROOT));
    }

    /** The server's log hears it too, then every online player. */
    public void broadcastSystemMessage(Component message, boolean overlay) {
        server.print("[server] " + message.getString());
        for (ServerPlayer p : players) p.displayClientMessage(message, overlay);
    }
}
