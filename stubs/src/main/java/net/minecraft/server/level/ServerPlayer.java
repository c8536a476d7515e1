// Stand-in for Minecraft 1.21.1 ServerPlayer: plain behaviour for this mod's calls; not the real code.
package net.minecraft.server.level;

import java.util.Set;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

/** A player on the server; what it receives is printed as {@code [name] text}. */
public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private boolean op;
    private Component menuTitle = Component.empty();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    public String name() { return getGameProfile().getName(); }

    public void setOp(boolean op) { this.op = op; }
    /**
     * Any op gets a fixed level 4 and everyone else 0 here, while the game takes an op's level
     * from the server's op list.
     */
    public int getPermissionLevel() { return op ? 4 : 0; }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, this, getPermissionLevel(), name());
    }

    public void sendSystemMessage(Component message) {
        // The game sends this to the player's client; this stub only prints it to the server's
        // output.
        server.print("[" + name() + "] " + message.getString());
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        if (actionBar) server.print("[" + name() + "] (bar) " + message.getString());
        else sendSystemMessage(message);
    }

    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
        setLevel(level);
        setPos(x, y, z);
        setRot(yRot, xRot);
        return true;
    }

    @Override
    protected void onMenuOpened(Component title) {
        menuTitle = title;
        server.print(describeMenu());
    }

    /** The open menu: its title, then each slot that is not a hidden filler (number, count, name, lore). */
    public String describeMenu() {
        if (!(containerMenu instanceof ChestMenu menu)) return "[" + name() + "] no menu open";
        StringBuilder out = new StringBuilder("[" + name() + "] menu: " + menuTitle.getString());
        for (int i = 0; i < menu.getContainer().getContainerSize(); i++) {
            ItemStack stack = menu.getContainer().getItem(i);
            if (stack.isEmpty() || stack.get(DataComponents.HIDE_TOOLTIP) != null) continue;
            out.append("\n  ").append(i).append(": ").append(stack.getCount()).append("x ").append(stack.getHoverName().getString());
            ItemLore lore = stack.get(DataComponents.LORE);
            if (lore != null) lore.lines().forEach(line -> out.append(" | ").append(line.getString()));
        }
        return out.toString();
    }
}
