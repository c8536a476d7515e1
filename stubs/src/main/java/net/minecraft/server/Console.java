// Stand-in for Minecraft 1.21.1 Console: plain behaviour for this mod's calls; not the real code.
package net.minecraft.server;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The server console: loads the mod (once per JVM, as FML does), starts a server and runs
 * console lines (HOST.md, "The start") as the current player, the one last named by
 * {@code join} or {@code as}. {@link #run} returns what the line printed.
 */
public class Console {
    private static boolean modLoaded;

    private final MinecraftServer server;
    private final ByteArrayOutputStream captured = new ByteArrayOutputStream();
    private ServerPlayer current;
    private boolean stopped;

    private Console(Path gameDir, PrintStream out) {
        PrintStream tee = new PrintStream(new OutputStream() {
            @Override public void write(int b) {
                out.write(b);
                captured.write(b);
            }
        }, true, StandardCharsets.UTF_8);
        this.server = new MinecraftServer(gameDir, tee);
    }

    /** Loads the mod if this JVM has not yet, then starts a server in the game folder. */
    public static Console start(String modClass, Path gameDir, PrintStream out) {
        loadMod(modClass, gameDir);
        Console console = new Console(gameDir, out);
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(console.server));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(console.server.getCommands().getDispatcher()));
        console.server.print("[server] Done: " + gameDir.toAbsolutePath().normalize());
        return console;
    }

    private static synchronized void loadMod(String modClass, Path gameDir) {
        if (modLoaded) return;
        FMLPaths.loadAbsolutePaths(gameDir);
        Bootstrap.bootStrap();
        try {
            Class<?> type = Class.forName(modClass);
            if (!type.isAnnotationPresent(Mod.class)) throw new IllegalArgumentException(modClass + " carries no @Mod");
            IEventBus modBus = BusBuilder.builder().build();
            type.getConstructor(IEventBus.class).newInstance(modBus);
            // RegisterEvent is posted only for these three registries, whereas NeoForge fires it
            // for every registry, so entries the mod registers anywhere else are never requested.
            for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.CREATIVE_MODE_TAB)) {
                modBus.post(new RegisterEvent(registry));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load " + modClass, e);
        }
        modLoaded = true;
    }

    public MinecraftServer server() { return server; }
    public ServerPlayer currentPlayer() { return current; }
    public boolean isStopped() { return stopped; }

    /** Runs one console line and returns what it printed. */
    public String run(String line) {
        captured.reset();
        try {
            handle(line.trim());
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            server.print("[console] cannot run '" + line + "': " + e.getMessage());
        }
        return captured.toString(StandardCharsets.UTF_8);
    }

    private void handle(String line) {
        if (line.isEmpty() || line.startsWith("#")) return;
        if (line.startsWith("/")) {
            CommandSourceStack source = current != null ? current.createCommandSourceStack()
                    : new CommandSourceStack(server, null, 4, "Server");
            server.getCommands().performPrefixedCommand(source, line);
            return;
        }
        String[] a = line.split(" ");
        switch (a[0]) {
            case "join" -> join(a);
            case "as" -> current = onlinePlayer(a[1]);
            case "hand" -> player().setItemInHand(InteractionHand.MAIN_HAND, stack(a));
            case "give" -> player().getInventory().add(stack(a));
            case "inv" -> inventory();
            case "menu" -> server.print(player().describeMenu());
            case "click" -> click(Integer.parseInt(a[1]));
            case "sneak" -> player().setShiftKeyDown(a[1].equals("on"));
            case "setblock" -> level().setBlock(pos(a), state(a[4]), 3);
            case "sign" -> sign(pos(a), line.split(" ", 5)[4]);
            case "put" -> put(pos(a), stack(new String[] {"put", a[4], a[5]}));
            case "look" -> look(pos(a));
            case "use" -> use();
            case "rightclick" -> rightClick(pos(a));
            case "leftclick" -> NeoForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player(), pos(a), PlayerInteractEvent.LeftClickBlock.Action.START));
            case "break" -> breakBlock(pos(a));
            case "explode" -> explode(pos(a), Double.parseDouble(a[4]));
            case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "displays" -> displays();
            case "tooltip" -> tooltip();
            case "tabs" -> tabs();
            case "save" -> {
                server.saveAll();
                server.print("[server] Saved the game");
            }
            case "stop" -> {
                server.saveAll();
                stopped = true;
                server.print("[server] Stopping the server");
            }
            default -> throw new IllegalArgumentException("unknown console line");
        }
    }

    /** Ticks the server; the stand-in runs no clock of its own. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) server.tickServer();
    }

    private void join(String[] a) {
        ServerPlayer player = server.getPlayerList().getPlayerByName(a[1]);
        boolean joining = player == null;
        if (joining) {
            UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + a[1]).getBytes(StandardCharsets.UTF_8));
            player = new ServerPlayer(server, server.overworld(), new GameProfile(id, a[1]));
            player.setPos(0.5, 64, 0.5);
            server.getPlayerList().placeNewPlayer(player);
        }
        List<String> flags = List.of(a).subList(2, a.length);
        player.setOp(flags.contains("op"));
        player.setCreative(flags.contains("creative"));
        current = player;
        if (joining) {
            server.print("[server] " + a[1] + " joined the game");
            NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        }
    }

    private ServerPlayer onlinePlayer(String name) {
        ServerPlayer player = server.getPlayerList().getPlayerByName(name);
        if (player == null) throw new IllegalArgumentException("no player " + name + " is online");
        return player;
    }

    private ServerPlayer player() {
        if (current == null) throw new IllegalArgumentException("no player has joined");
        return current;
    }

    private ServerLevel level() { return player().serverLevel(); }

    private static BlockPos pos(String[] a) {
        return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    private static ResourceLocation id(String text) {
        ResourceLocation id = ResourceLocation.tryParse(text.toLowerCase(Locale.ROOT));
        if (id == null) throw new IllegalArgumentException("bad id " + text);
        return id;
    }

    /** {@code <item> [count]} from the words after the line's name. */
    private static ItemStack stack(String[] a) {
        Item item = BuiltInRegistries.ITEM.get(id(a[1]));
        if (item == null) throw new IllegalArgumentException("unknown item " + a[1]);
        return new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1);
    }

    /** {@code block[key=value,...]}. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState state(String text) {
        int bracket = text.indexOf('[');
        Block block = BuiltInRegistries.BLOCK.get(id(bracket < 0 ? text : text.substring(0, bracket)));
        if (block == null) throw new IllegalArgumentException("unknown block " + text);
        BlockState state = block.defaultBlockState();
        if (bracket < 0) return state;
        for (String pair : text.substring(bracket + 1, text.length() - 1).split(",")) {
            String[] kv = pair.split("=");
            Property property = state.getValues().keySet().stream().filter(p -> p.getName().equals(kv[0])).findFirst().orElse(null);
            Comparable value = property == null ? null : (Comparable) property.getValue(kv[1]).orElse(null);
            if (value == null) throw new IllegalArgumentException("bad property " + pair);
            state = state.setValue(property, value);
        }
        return state;
    }

    private void inventory() {
        StringBuilder out = new StringBuilder("[" + player().name() + "] inventory:");
        for (int i = 0; i < player().getInventory().getContainerSize(); i++) {
            ItemStack s = player().getInventory().getItem(i);
            if (!s.isEmpty()) out.append("\n  ").append(i).append(": ").append(describe(s));
        }
        server.print(out.toString());
    }

    private static String describe(ItemStack s) {
        String damage = s.isDamageableItem() ? " (" + (s.getMaxDamage() - s.getDamageValue()) + "/" + s.getMaxDamage() + ")" : "";
        return s.getCount() + "x " + s.getHoverName().getString() + damage;
    }

    private void click(int slot) {
        if (player().containerMenu == null) throw new IllegalArgumentException("no menu open");
        player().containerMenu.clicked(slot, 0, ClickType.PICKUP, player());
    }

    private void sign(BlockPos pos, String text) {
        if (!(level().getBlockEntity(pos) instanceof SignBlockEntity sign)) throw new IllegalArgumentException("no sign there");
        String[] lines = text.split("\\|", -1);
        SignText front = new SignText();
        for (int i = 0; i < Math.min(4, lines.length); i++) front = front.setMessage(i, Component.literal(lines[i]));
        sign.setText(front, true);
    }

    /** The container at a position; both halves for a double chest. */
    private Container containerAt(BlockPos pos) {
        BlockState state = level().getBlockState(pos);
        if (state.getBlock() instanceof ChestBlock chest) return ChestBlock.getContainer(chest, state, level(), pos, true);
        return level().getBlockEntity(pos) instanceof Container c ? c : null;
    }

    private void put(BlockPos pos, ItemStack stack) {
        if (!(level().getBlockEntity(pos) instanceof Container c)) throw new IllegalArgumentException("no container there");
        int left = stack.getCount();
        for (int i = 0; i < c.getContainerSize() && left > 0; i++) {
            if (!c.getItem(i).isEmpty()) continue;
            int n = Math.min(left, stack.getMaxStackSize());
            c.setItem(i, stack.copyWithCount(n));
            left -= n;
        }
        if (left > 0) server.print("[world] no room for " + left + " more");
    }

    private void look(BlockPos pos) {
        StringBuilder out = new StringBuilder("[world] " + pos.toShortString() + ": " + level().getBlockState(pos));
        BlockEntity entity = level().getBlockEntity(pos);
        if (entity instanceof SignBlockEntity sign) {
            for (int i = 0; i < 4; i++) out.append("\n  line ").append(i + 1).append(": ").append(sign.getFrontText().getMessage(i, false).getString());
            if (sign.isWaxed()) out.append("\n  (waxed)");
        }
        Container c = containerAt(pos);
        if (c != null) {
            for (int i = 0; i < c.getContainerSize(); i++) {
                if (!c.getItem(i).isEmpty()) out.append("\n  ").append(i).append(": ").append(describe(c.getItem(i)));
            }
        }
        server.print(out.toString());
    }

    private void use() {
        ItemStack held = player().getMainHandItem();
        player().setItemInHand(InteractionHand.MAIN_HAND, held.getItem().use(level(), player(), InteractionHand.MAIN_HAND).getObject());
    }

    /** RightClickBlock; unless cancelled, the held item's onItemUseFirst, then a container opens. */
    private void rightClick(BlockPos pos) {
        if (NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player(), InteractionHand.MAIN_HAND, pos)).isCanceled()) return;
        ItemStack held = player().getMainHandItem();
        // Sneaking is not checked here, unlike vanilla, where a sneaking player holding an item
        // skips the block's own use.
        if (held.getItem().onItemUseFirst(held, new UseOnContext(level(), player(), InteractionHand.MAIN_HAND, pos)) != InteractionResult.PASS) return;
        // After the item passes, only a container reacts; vanilla would also run the block's own
        // use, such as a door toggling.
        Container c = containerAt(pos);
        if (c == null) return;
        int rows = c.getContainerSize() / 9;
        MenuType<?> type = rows == 6 ? MenuType.GENERIC_9x6 : MenuType.GENERIC_9x3;
        player().openMenu(new SimpleMenuProvider((id, inv, p) -> new ChestMenu(type, id, inv, c, rows),
                Component.translatable(level().getBlockState(pos).getBlock().getDescriptionId())));
    }

    /** BreakSpeed, then BreakEvent; unless cancelled the block goes and its drops go to the player. */
    private void breakBlock(BlockPos pos) {
        ServerLevel level = level();
        BlockState state = level.getBlockState(pos);
        // The base speed is fixed at 1.0 for every block and tool, where vanilla derives it from
        // the held tool, its enchantments and the player's effects.
        PlayerEvent.BreakSpeed speed = NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(player(), state, 1.0F, pos));
        server.print("[" + player().name() + "] (break speed) " + speed.getNewSpeed());
        if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player())).isCanceled()) return;
        List<ItemStack> drops = player().isCreative() ? List.of()
                : Block.getDrops(state, level, pos, level.getBlockEntity(pos), player(), player().getMainHandItem());
        level.setBlock(pos, state.getFluidState().createLegacyBlock(), 3);
        server.print("[world] " + state + " broken at " + pos.toShortString());
        // Each drop is put straight into the breaker's inventory, whereas vanilla only spawns
        // drops in the world to be picked up.
        for (ItemStack drop : drops) {
            player().getInventory().add(drop);
            Block.popResource(level, pos, drop);
        }
    }

    private void explode(BlockPos center, double radius) {
        List<BlockPos> affected = new ArrayList<>();
        int r = (int) Math.ceil(radius);
        // Every non-air block within the radius of the centre counts, with no rays or blast
        // resistance as in vanilla explosions; for example, radius 1.5 gives r = 2 and takes the
        // centre, its 6 face neighbours and 12 edge neighbours (distance squared 2 ≤ 2.25), but
        // not the 8 corners (3).
        for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
            BlockPos p = center.offset(dx, dy, dz);
            if (dx * dx + dy * dy + dz * dz <= radius * radius && !level().getBlockState(p).isAir()) affected.add(p);
        }
        NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level(), affected));
        // Blocks are removed without drops or entity damage, unlike a vanilla explosion.
        affected.forEach(p -> level().setBlock(p, level().getBlockState(p).getFluidState().createLegacyBlock(), 3));
        server.print("[world] explosion removed " + affected.size() + " blocks");
    }

    private void displays() {
        for (ServerLevel level : server.getAllLevels()) {
            for (Entity e : level.getAllEntities()) {
                if (e instanceof Display.TextDisplay d) {
                    server.print(String.format(Locale.ROOT, "[world] display %s %.2f %.2f %.2f: %s",
                            level.dimension().location(), d.getX(), d.getY(), d.getZ(), d.text().getString()));
                }
            }
        }
    }

    private void tooltip() {
        ItemStack held = player().getMainHandItem();
        List<Component> lines = new ArrayList<>();
        held.getItem().appendHoverText(held, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        StringBuilder out = new StringBuilder("[" + player().name() + "] tooltip: " + held.getHoverName().getString());
        lines.forEach(l -> out.append("\n  ").append(l.getString()));
        server.print(out.toString());
    }

    private void tabs() {
        BuiltInRegistries.CREATIVE_MODE_TAB.entries().forEach((id, tab) -> {
            StringBuilder out = new StringBuilder("[server] tab " + id + ": " + tab.getDisplayName().getString());
            tab.getDisplayItems().forEach(s -> out.append("\n  ").append(s.getHoverName().getString()));
            server.print(out.toString());
        });
    }
}
