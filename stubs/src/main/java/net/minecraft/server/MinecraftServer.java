// Stand-in for Minecraft 1.21.1 MinecraftServer: plain behaviour for this mod's calls; not the real code.
package net.minecraft.server;

import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.commands.Commands;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * The dedicated server: the overworld and the nether in {@code <game>/world}, the player list,
 * the commands and the tick loop. What players receive is printed to its output.
 */
public class MinecraftServer {
    private final Path gameDir;
    private final PrintStream out;
    private final HolderLookup.Provider registries = new HolderLookup.Provider() { };
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;
    private final Commands commands = new Commands();
    private int tickCount;

    public MinecraftServer(Path gameDir, PrintStream out) {
        this.gameDir = gameDir;
        this.playerList = new PlayerList(this);
        this.out = out;
        Path world = gameDir.resolve("world");
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, world.resolve("data")));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER, world.resolve("DIM-1").resolve("data")));
    }

    public Path getServerDirectory() { return gameDir; }
    public HolderLookup.Provider registryAccess() { return registries; }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public Collection<ServerLevel> getAllLevels() { return levels.values(); }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public int getTickCount() { return tickCount; }

    /** One line of what players (or the console) receive. */
    public void print(String text) {
        out.println(text);
    }

    /** One tick: each level ticks, then {@link ServerTickEvent.Post} is posted. */
    public void tickServer() {
        tickCount++;
        levels.values().forEach(Level::tick);
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    /** Writes every level: its dirty saved data and its entities. */
    public void saveAll() {
        levels.values().forEach(ServerLevel::save);
    }
}
