// Stand-in for Minecraft 1.21.1 PlayerList: plain behaviour for this mod's calls; not the real code.
package net.minecraft.server.players;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** The online players, and the profiles of every player that ever joined (kept in {@code usercache.json}). */
public class PlayerList {
    private final MinecraftServer server;
    private final Path userCache;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<String, GameProfile> profiles = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
        this.userCache = server.getServerDirectory().resolve("usercache.json");
        if (!Files.exists(userCache)) return;
        try (Reader reader = Files.newBufferedReader(userCache)) {
            Map<String, String> ids = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType());
            ids.forEach((name, id) -> profiles.put(name.toLowerCase(Locale.ROOT), new GameProfile(UUID.fromString(id), name)));
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read " + userCache, e);
        }
    }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        profiles.put(player.getGameProfile().getName().toLowerCase(Locale.ROOT), player.getGameProfile());
        Map<String, String> ids = new TreeMap<>();
        profiles.values().forEach(p -> ids.put(p.getName(), p.getId().toString()));
        try {
            Files.writeString(userCache, new Gson().toJson(ids));
        } catch (IOException e) {
            throw new UncheckedIOException("Could not write " + userCache, e);
        }
    }
    public List<ServerPlayer> getPlayers() { return players; }

    public ServerPlayer getPlayer(UUID id) {
        return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null);
    }

    public ServerPlayer getPlayerByName(String name) {
        return players.stream().filter(p -> p.getGameProfile().getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /** A known player's profile by name, online or not; null when none ever joined under that name. */
    public GameProfile getProfile(String name) {
        return profiles.get(name.toLowerCase(Locale.ROOT));
    }

    /** The server's log hears it too, then every online player. */
    public void broadcastSystemMessage(Component message, boolean overlay) {
        server.print("[server] " + message.getString());
        for (ServerPlayer p : players) p.displayClientMessage(message, overlay);
    }
}
