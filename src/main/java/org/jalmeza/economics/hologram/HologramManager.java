package org.jalmeza.economics.hologram;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

import org.jalmeza.economics.config.EconomicsConfig;
import org.jalmeza.economics.economy.Eco;
import org.jalmeza.economics.util.Lang;
import org.jalmeza.economics.util.Text;

/**
 * Creates, edits, renders, and revives floating Display-entity holograms.
 * Text display properties (text, line width, background, billboard) are set
 * via reflection, trying the mapped method name and then the obfuscated one.
 */
public final class HologramManager {

    /**
     * Each of these stays null if no matching method is found; the invoke helpers then do nothing.
     */
    private static Method setTextMethod;
    private static Method setBillboardMethod;
    private static Method setBackgroundColorMethod;
    private static Method setLineWidthMethod;

    /** Line width (pixels) given to every hologram text display. */
    private static final int LINE_WIDTH = 1000;

    static {
        // If one lookup throws, the lookups after it are skipped and those fields stay null.
        try {
            setTextMethod = find(Display.TextDisplay.class, Component.class, "setText", "m_269356_");
            setLineWidthMethod = find(Display.TextDisplay.class, int.class, "setLineWidth", "m_269492_");
            setBackgroundColorMethod = find(Display.TextDisplay.class, int.class, "setBackgroundColor", "m_269046_");
            // The billboard setter is looked up on Display, because find only searches methods
            // declared on the given class.
            setBillboardMethod = find(Display.class, Display.BillboardConstraints.class,
                    "setBillboardConstraints", "m_269130_");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds a single-parameter method declared on {@code owner} under any of
     * the given names, whose parameter accepts {@code param}, and makes it
     * accessible. Returns null if none matches.
     */
    private static Method find(Class<?> owner, Class<?> param, String... names) {
        // Names are tried in order, and the first declared method that matches wins.
        for (String name : names) {
            for (Method m : owner.getDeclaredMethods()) {
                // For int.class only a parameter of type int matches, since a primitive is
                // assignable only from itself.
                if (m.getName().equals(name) && m.getParameterCount() == 1
                        && param.isAssignableFrom(m.getParameterTypes()[0])) {
                    m.setAccessible(true);
                    return m;
                }
            }
        }
        return null;
    }

    private HologramManager() { }

    public static Hologram get(MinecraftServer server, String id) {
        return HologramData.get(server).get(id);
    }

    public static Collection<Hologram> all(MinecraftServer server) {
        return HologramData.get(server).all();
    }

    /** A hologram id that doesn't collide with an existing one; `base` is sanitized to lowercase. */
    public static String uniqueId(MinecraftServer server, String base) {
        String normalized = base.toLowerCase(Locale.ROOT);
        String candidate = normalized;
        int i = 2;
        // Example: if "shop" and "shop_2" exist, "shop_3" is returned.
        while (get(server, candidate) != null) {
            candidate = normalized + "_" + (i++);
        }
        return candidate;
    }

    public static Hologram create(ServerPlayer player, String id) {
        return create(player, id, null);
    }

    /** Creates a plain (non-leaderboard) hologram pre-filled with one optional line. */
    public static Hologram create(ServerPlayer player, String id, String firstLine) {
        MinecraftServer server = player.server;
        String key = id.toLowerCase(Locale.ROOT);
        // Returns null when the id is taken; ids differing only in case count as the same id.
        if (get(server, key) != null) return null;

        Hologram h = new Hologram(key, dimensionKey(player.level()),
                player.getX(), player.getY() + 1.6, player.getZ());
        // A null or blank first line is replaced with a default, so a new hologram always has at
        // least one line.
        h.lines.add((firstLine == null || firstLine.isBlank()) ? "&eNew Hologram" : firstLine);
        HologramData.get(server).put(h);
        apply(server, h, true);
        return h;
    }

    public static Hologram createLeaderboard(ServerPlayer player, String id, int n) {
        MinecraftServer server = player.server;
        String key = id.toLowerCase(Locale.ROOT);
        if (get(server, key) != null) return null;

        Hologram h = new Hologram(key, dimensionKey(player.level()),
                player.getX(), player.getY() + 1.6, player.getZ());
        h.leaderboard = true;
        h.topCount = n;
        // This placeholder is never rendered, because leaderboards render from the ranking.
        h.lines.add("(leaderboard)");
        HologramData.get(server).put(h);
        apply(server, h, true);
        return h;
    }

    public static void delete(MinecraftServer server, Hologram h) {
        ServerLevel level = levelOf(server, h);
        // In an unknown dimension no entities are touched, but the hologram is still removed from
        // the data.
        if (level != null) despawnAll(level, h);
        HologramData.get(server).remove(h.id);
    }

    public static boolean addLine(MinecraftServer server, Hologram h, String text) {
        if (h.leaderboard) return false;
        h.lines.add(text);
        apply(server, h, false);
        return true;
    }

    /** 1-based index. Returns false if out of range (or leaderboard). */
    public static boolean setLine(MinecraftServer server, Hologram h, int index1based, String text) {
        if (h.leaderboard) return false;
        int i = index1based - 1;
        if (i < 0 || i >= h.lines.size()) return false;
        h.lines.set(i, text);
        apply(server, h, false);
        return true;
    }

    /** 1-based, same convention as {@link #setLine}. The last remaining line can't be removed. */
    public static boolean removeLine(MinecraftServer server, Hologram h, int index1based) {
        if (h.leaderboard) return false;
        int i = index1based - 1;
        // A hologram keeps at least one line.
        if (i < 0 || i >= h.lines.size() || h.lines.size() <= 1) return false;
        h.lines.remove(i);
        apply(server, h, false);
        return true;
    }

    /** Re-anchor the hologram to wherever the player is standing. */
    public static void moveHere(ServerPlayer player, Hologram h) {
        // The old displays must be despawned before the coordinates change, because despawnAll
        // checks whether the hologram's current position is loaded.
        ServerLevel old = levelOf(player.server, h);
        if (old != null) despawnAll(old, h);
        h.dimension = dimensionKey(player.level());
        h.x = player.getX();
        h.y = player.getY() + 1.6;
        h.z = player.getZ();
        apply(player.server, h, true);
    }

    /** Re-applies holograms so that display entities that went missing get respawned. */
    public static void maintainLiveness(MinecraftServer server) {
        HologramData data = HologramData.get(server);
        // Orphan ids record no dimension, so each one is looked up in every level. An id leaves
        // the set only once its entity has been found and discarded.
        for (ServerLevel level : server.getAllLevels()) {
            // Displays left in unloaded chunks by a delete or a move go once they load.
            if (data.orphans().removeIf(id -> {
                Entity e = level.getEntity(id);
                if (e != null) e.discard();
                return e != null;
            })) data.markDirty();
        }
        for (Hologram h : all(server)) {
            // Leaderboards are only re-applied here when an entity is missing;
            // their text is refreshed on the leaderboard refresh interval.
            if (h.leaderboard) {
                if (!allEntitiesAlive(server, h)) apply(server, h, false);
                continue;
            }
            // Plain holograms are re-applied every pass; apply skips
            // holograms whose chunk or its entities aren't loaded.
            apply(server, h, false);
        }
    }

    public static void refreshLeaderboards(MinecraftServer server) {
        for (Hologram h : all(server)) {
            if (h.leaderboard) apply(server, h, false);
        }
    }

    /** Whether every persisted entity for a hologram is still alive in its (currently loaded) chunk. */
    private static boolean allEntitiesAlive(MinecraftServer server, Hologram h) {
        ServerLevel level = levelOf(server, h);
        // Returning true means no respawn is attempted.
        if (level == null) return true; // unknown dimension: don't thrash
        if (!entitiesLoaded(level, h)) return true; // can't tell; chunk and entities must load to know
        // An empty id list with its chunk loaded means nothing was ever spawned, so apply is
        // triggered.
        if (h.entityIds.isEmpty()) return false;
        return h.entityIds.stream().allMatch(id -> level.getEntity(id) != null);
    }

    // ------------------------------------------------------------------
    // rendering
    // ------------------------------------------------------------------

    private static List<Component> render(MinecraftServer server, Hologram h) {
        // Leaderboards render from the balance ranking; plain holograms
        // render one component per configured line.
        if (h.leaderboard) return renderLeaderboard(server, h.topCount);
        List<Component> out = new ArrayList<>();
        for (String line : h.lines) out.add(Text.parse(line));
        return out;
    }

    private static List<Component> renderLeaderboard(MinecraftServer server, int n) {
        List<Component> lines = new ArrayList<>();
        // The result has the header plus either one "empty" line or one line per ranked entry,
        // with ranks starting at 1.
        lines.add(Lang.holoHeader(n));
        List<Map.Entry<UUID, Double>> top = Eco.top(server, n);
        if (top.isEmpty()) {
            lines.add(Lang.holoEmpty());
        } else {
            int rank = 1;
            for (Map.Entry<UUID, Double> e : top) {
                lines.add(Lang.holoLine(rank++, Eco.name(server, e.getKey()), e.getValue()));
            }
        }
        return lines;
    }

    /**
     * Renders every line of a hologram. Text is updated in place when entity
     * count still matches and all entities are alive; otherwise the whole
     * display is rebuilt. Entities are only touched if the target chunk and
     * its entities are loaded — chunks are never force-loaded.
     */
    private static void apply(MinecraftServer server, Hologram h, boolean forceRespawn) {
        // Marked dirty before the early returns, and the rebuild below replaces entityIds.
        HologramData.get(server).markDirty();
        ServerLevel level = levelOf(server, h);
        if (level == null) return;
        if (!entitiesLoaded(level, h)) return;

        List<Component> rendered = render(server, h);
        // A forced respawn always takes the rebuild path. So does a change in line count, which
        // rebuilds every display.
        boolean countMatches = !forceRespawn && rendered.size() == h.entityIds.size();
        boolean allAlive = countMatches && h.entityIds.stream().allMatch((UUID id) -> level.getEntity(id) != null);

        if (allAlive) {
            // entityIds are in line order, so entity i receives rendered line i.
            for (int i = 0; i < rendered.size(); i++) {
                if (level.getEntity(h.entityIds.get(i)) instanceof Display.TextDisplay display) {
                    invokeSetText(display, rendered.get(i));
                    invokeSetLineWidth(display, LINE_WIDTH);
                }
            }
        } else {
            // Rebuilding discards every current display before spawning new ones, so duplicates
            // are not left behind.
            despawnAll(level, h);
            List<UUID> ids = new ArrayList<>();
            for (int i = 0; i < rendered.size(); i++) {
                ids.add(spawnLine(level, h, i, rendered.get(i)));
            }
            h.entityIds = ids;
        }
    }

    private static UUID spawnLine(ServerLevel level, Hologram h, int index, Component text) {
        Display.TextDisplay display = EntityType.TEXT_DISPLAY.create(level);
        // A random id keeps one entry per line. No such entity exists, so the next liveness check
        // rebuilds the display.
        if (display == null) return UUID.randomUUID();
        double spacing = EconomicsConfig.get().hologram.lineSpacing;
        // Lines stack downward. Example: with a spacing of 0.25, line index 2 sits 0.5 below the
        // anchor.
        display.setPos(h.x, h.y - (index * spacing), h.z);
        invokeSetText(display, text);
        // CENTER keeps the text facing the viewer.
        invokeSetBillboard(display, Display.BillboardConstraints.CENTER);
        invokeSetBackgroundColor(display, EconomicsConfig.get().hologram.backgroundColor);
        invokeSetLineWidth(display, LINE_WIDTH);
        display.setNoGravity(true);
        display.setInvulnerable(true);
        // The UUID is read after the entity is added, and the hologram persists it to find the
        // entity again later.
        level.addFreshEntity(display);
        return display.getUUID();
    }

    /**
     * Reflection failures are swallowed, so a missing setter leaves the display's default in
     * place.
     */
    private static void invokeSetText(Display.TextDisplay display, Component text) {
        try {
            if (setTextMethod != null) setTextMethod.invoke(display, text);
        } catch (Exception ignored) { }
    }

    private static void invokeSetBillboard(Display display, Display.BillboardConstraints constraints) {
        try {
            if (setBillboardMethod != null) setBillboardMethod.invoke(display, constraints);
        } catch (Exception ignored) { }
    }

    private static void invokeSetBackgroundColor(Display.TextDisplay display, int color) {
        try {
            if (setBackgroundColorMethod != null) setBackgroundColorMethod.invoke(display, color);
        } catch (Exception ignored) { }
    }

    private static void invokeSetLineWidth(Display.TextDisplay display, int width) {
        try {
            if (setLineWidthMethod != null) setLineWidthMethod.invoke(display, width);
        } catch (Exception ignored) { }
    }

    /** Discards the displays; those in a chunk whose entities aren't loaded are kept as orphans. */
    private static void despawnAll(ServerLevel level, Hologram h) {
        // The loaded check uses the hologram's current position, so callers must run this before
        // changing it.
        boolean loaded = entitiesLoaded(level, h);
        for (UUID id : h.entityIds) {
            Entity e = level.getEntity(id);
            // A missing entity in a loaded chunk is treated as gone, and its id is dropped.
            if (e != null) e.discard();
            else if (!loaded) HologramData.get(level.getServer()).orphans().add(id);
        }
        h.entityIds = new ArrayList<>();
    }

    /** Whether the hologram's chunk is loaded with its saved entities, so its displays can be found. */
    private static boolean entitiesLoaded(ServerLevel level, Hologram h) {
        // containing floors each coordinate to get the block the anchor sits in.
        BlockPos pos = BlockPos.containing(h.x, h.y, h.z);
        return level.isLoaded(pos) && level.areEntitiesLoaded(ChunkPos.asLong(pos));
    }

    private static String dimensionKey(Level level) {
        return level.dimension().location().toString();
    }

    public static ServerLevel levelOf(MinecraftServer server, Hologram h) {
        // Returns null for a malformed dimension string or one the server has no level for.
        ResourceLocation rl = ResourceLocation.tryParse(h.dimension);
        if (rl == null) return null;
        return server.getLevel(ResourceKey.create(Registries.DIMENSION, rl));
    }
}
