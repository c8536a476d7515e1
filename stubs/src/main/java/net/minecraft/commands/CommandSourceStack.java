// Stand-in for Minecraft 1.21.1 CommandSourceStack: plain behaviour for this mod's calls; not the real code.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** Who runs a command: a player, or the console (player null, level 4). */
public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;
    private final String textName;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel, String textName) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
    }

    public MinecraftServer getServer() { return server; }
    public ServerPlayer getPlayer() { return player; }
    public String getTextName() { return textName; }
    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /** Tells the source; with broadcastToOps the other ops online hear it as {@code [name: text]}. */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        Component text = message.get();
        send(text);
        if (!broadcastToOps) return;
        for (ServerPlayer op : server.getPlayerList().getPlayers()) {
            if (op != player && op.getPermissionLevel() >= 2) {
                op.sendSystemMessage(Component.literal("[" + textName + ": " + text.getString() + "]"));
            }
        }
    }

    public void sendFailure(Component message) {
        send(message);
    }

    private void send(Component message) {
        if (player != null) player.sendSystemMessage(message);
        else server.print("[" + textName + "] " + message.getString());
    }
}
