// Stand-in for Minecraft 1.21.1 ServerLevel: plain behaviour for this mod's calls; not the real code.
package net.minecraft.server.level;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * A level of the server, with its saved data. Its text displays (the only entities a level
 * holds here) are kept in {@code entities.dat} beside the data folder, as the game keeps
 * entities in the world, so a restart finds them again by UUID.
 */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final Path entityFile;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path dataFolder) {
        super(dimension);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder, server.registryAccess());
        this.entityFile = dataFolder.resolveSibling("entities.dat");
        if (!Files.exists(entityFile)) return;
        try {
            ListTag list = NbtIo.readCompressed(entityFile).getList("Entities", Tag.TAG_COMPOUND);
            for (int i = 0; i < list.size(); i++) {
                Display.TextDisplay display = EntityType.TEXT_DISPLAY.create(this);
                display.load(list.getCompound(i));
                addFreshEntity(display);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read " + entityFile, e);
        }
    }

    /** Writes the dirty saved data and the text displays. */
    public void save() {
        dataStorage.save();
        ListTag list = new ListTag();
        for (Entity e : getAllEntities()) {
            if (e instanceof Display.TextDisplay) list.add(e.saveWithoutId(new CompoundTag()));
        }
        CompoundTag root = new CompoundTag();
        root.put("Entities", list);
        try {
            NbtIo.writeCompressed(root, entityFile);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not write " + entityFile, e);
        }
    }

    public MinecraftServer getServer() { return server; }
    public DimensionDataStorage getDataStorage() { return dataStorage; }

    /** The entities of a chunk (as {@code ChunkPos.asLong} packs it) load with the chunk here. */
    public boolean areEntitiesLoaded(long chunkPos) {
        return isLoaded(new BlockPos((int) chunkPos << 4, 0, (int) (chunkPos >> 32) << 4));
    }

    /** Particles are shown to nobody here; returns how many players would have seen them. */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                        double dx, double dy, double dz, double speed) {
        // Every player in this level counts, at any distance. The game counts only the players
        // near enough to be sent the particles.
        return (int) server.getPlayerList().getPlayers().stream().filter(p -> p.level() == this).count();
    }

    @Override
    protected void runScheduledTick(BlockState state, BlockPos pos) {
        state.getBlock().tick(state, this, pos, random);
    }
}
