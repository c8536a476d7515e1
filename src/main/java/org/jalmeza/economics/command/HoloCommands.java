/*
 * Registers the /holo admin commands at permission level 2. Each handler resolves its hologram by
 * id through require, which reports holo.not_found and returns null when the id is unknown. The
 * line-editing handlers go through requireEditable instead, which also refuses leaderboard
 * holograms. Every change goes through HologramManager together with the server. Handlers return 1
 * on success and 0 on failure, except list, which returns the number of holograms.
 */
package org.jalmeza.economics.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.Locale;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.jalmeza.economics.hologram.Hologram;
import org.jalmeza.economics.hologram.HologramManager;
import org.jalmeza.economics.util.Lang;

/**
 * /holo -- hologram management, backed by {@link HologramManager}.
 */
public final class HoloCommands {
    private HoloCommands() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("holo")
            .requires(s -> s.hasPermission(2))
            .then(Commands.literal("create")
                .then(Commands.argument("id", StringArgumentType.word())
                    .executes(HoloCommands::create)
                    .then(Commands.argument("text", StringArgumentType.greedyString())
                        .executes(HoloCommands::create))))
            .then(Commands.literal("delete")
                .then(Commands.argument("id", StringArgumentType.word())
                    .executes(HoloCommands::delete)))
            .then(Commands.literal("addline")
                .then(Commands.argument("id", StringArgumentType.word())
                    .then(Commands.argument("text", StringArgumentType.greedyString())
                        .executes(HoloCommands::addLine))))
            .then(Commands.literal("setline")
                .then(Commands.argument("id", StringArgumentType.word())
                    .then(Commands.argument("line", IntegerArgumentType.integer(1))
                        .then(Commands.argument("text", StringArgumentType.greedyString())
                            .executes(HoloCommands::setLine)))))
            .then(Commands.literal("removeline")
                .then(Commands.argument("id", StringArgumentType.word())
                    .then(Commands.argument("line", IntegerArgumentType.integer(1))
                        .executes(HoloCommands::removeLine))))
            .then(Commands.literal("movehere")
                .then(Commands.argument("id", StringArgumentType.word())
                    .executes(HoloCommands::moveHere)))
            .then(Commands.literal("teleport")
                .then(Commands.argument("id", StringArgumentType.word())
                    .executes(HoloCommands::teleport)))
            .then(Commands.literal("info")
                .then(Commands.argument("id", StringArgumentType.word())
                    .executes(HoloCommands::info)))
            .then(Commands.literal("list").executes(HoloCommands::list)));
    }

    /** Create a hologram for the player; text is optional. */
    private static int create(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        // Both the id-only and the id-plus-text routes call this method, so text is optional. Only
        // players can run it, because the hologram is created for the calling player.
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        String id = StringArgumentType.getString(ctx, "id");
        String text = null;
        // Brigadier throws IllegalArgumentException when an argument is absent from the context.
        // On the id-only route, text therefore stays null.
        try {
            text = StringArgumentType.getString(ctx, "text");
        } catch (IllegalArgumentException e) {
            // optional
        }
        Hologram h = HologramManager.create(player, id, text);
        // A null result from HologramManager.create is reported as an existing id.
        if (h == null) {
            ctx.getSource().sendFailure(Lang.err("holo.already_exists", id));
            return 0;
        }
        ctx.getSource().sendSuccess(() -> Lang.msg("holo.created", id), true);
        return 1;
    }

    /**
     * Uses require rather than requireEditable, so leaderboard holograms can be deleted too.
     */
    private static int delete(CommandContext<CommandSourceStack> ctx) {
        Hologram h = require(ctx);
        if (h == null) return 0;
        HologramManager.delete(ctx.getSource().getServer(), h);
        // The id is read from the local object that was fetched before the delete.
        ctx.getSource().sendSuccess(() -> Lang.msg("holo.deleted", h.id), true);
        return 1;
    }

    private static int addLine(CommandContext<CommandSourceStack> ctx) {
        Hologram h = requireEditable(ctx);
        if (h == null) return 0;
        String text = StringArgumentType.getString(ctx, "text");
        HologramManager.addLine(ctx.getSource().getServer(), h, text);
        // The number reported is the line count read after the add.
        ctx.getSource().sendSuccess(() -> Lang.msg("holo.line_added", h.id, Lang.num(h.lines.size())), true);
        return 1;
    }

    private static int setLine(CommandContext<CommandSourceStack> ctx) {
        Hologram h = requireEditable(ctx);
        if (h == null) return 0;
        int line = IntegerArgumentType.getInteger(ctx, "line");
        String text = StringArgumentType.getString(ctx, "text");
        if (!HologramManager.setLine(ctx.getSource().getServer(), h, line, text)) {
            ctx.getSource().sendFailure(Lang.err("holo.invalid_line", h.id, Lang.num(h.lines.size())));
            return 0;
        }
        ctx.getSource().sendSuccess(() -> Lang.msg("holo.line_set", Lang.num(line), h.id), true);
        return 1;
    }

    private static int removeLine(CommandContext<CommandSourceStack> ctx) {
        Hologram h = requireEditable(ctx);
        if (h == null) return 0;
        int line = IntegerArgumentType.getInteger(ctx, "line");
        // The count in the failure message is read after the rejected call.
        if (!HologramManager.removeLine(ctx.getSource().getServer(), h, line)) {
            ctx.getSource().sendFailure(Lang.err("holo.invalid_line", h.id, Lang.num(h.lines.size())));
            return 0;
        }
        ctx.getSource().sendSuccess(() -> Lang.msg("holo.line_removed", Lang.num(line), h.id), true);
        return 1;
    }

    /**
     * Player-only. It uses require, so leaderboard holograms can be moved as well.
     */
    private static int moveHere(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        Hologram h = require(ctx);
        if (h == null) return 0;
        HologramManager.moveHere(ctx.getSource().getPlayerOrException(), h);
        ctx.getSource().sendSuccess(() -> Lang.msg("holo.moved", h.id), true);
        return 1;
    }

    private static int teleport(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        Hologram h = require(ctx);
        if (h == null) return 0;
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        // A null level means the hologram's stored dimension could not be resolved on this server,
        // and that is reported as not found.
        ServerLevel level = HologramManager.levelOf(player.server, h);
        if (level == null) {
            ctx.getSource().sendFailure(Lang.err("holo.not_found", h.id));
            return 0;
        }
        // The empty relative-flag set makes x, y and z absolute. The player's current yaw and
        // pitch are kept, and no success message is sent.
        player.teleportTo(level, h.x, h.y, h.z, Set.of(), player.getYRot(), player.getXRot());
        return 1;
    }

    private static int info(CommandContext<CommandSourceStack> ctx) {
        Hologram h = require(ctx);
        if (h == null) return 0;
        // A leaderboard hologram is counted as one more than topCount, so topCount 10 shows 11.
        // Other holograms report their stored line count.
        int lineCount = h.leaderboard ? h.topCount + 1 : h.lines.size();
        ctx.getSource().sendSuccess(() -> Lang.msg("holo.info_header",
            h.id, Lang.num(lineCount), h.dimension), false);
        // Locale.US fixes the decimal point whatever the server's locale. One decimal place turns
        // 12.36 into "12.4".
        ctx.getSource().sendSuccess(() -> Lang.msg("holo.info_pos",
            Lang.num(String.format(Locale.US, "%.1f", h.x)),
            Lang.num(String.format(Locale.US, "%.1f", h.y)),
            Lang.num(String.format(Locale.US, "%.1f", h.z))), false);
        if (h.leaderboard) {
            ctx.getSource().sendSuccess(() -> Lang.msg("holo.info_leaderboard", Lang.num(h.topCount)), false);
        }
        return 1;
    }

    /**
     * Returns 0 and sends only the empty notice when no holograms exist. Otherwise it sends a
     * header plus one entry per hologram and returns the total.
     */
    private static int list(CommandContext<CommandSourceStack> ctx) {
        Collection<Hologram> all = HologramManager.all(ctx.getSource().getServer());
        if (all.isEmpty()) {
            ctx.getSource().sendSuccess(() -> Lang.msg("holo.list_empty"), false);
            return 0;
        }
        ctx.getSource().sendSuccess(() -> Lang.msg("holo.list_header", Lang.num(all.size())), false);
        for (Hologram h : all) {
            // Uses the same line-count rule as info, so the two commands agree.
            int lineCount = h.leaderboard ? h.topCount + 1 : h.lines.size();
            ctx.getSource().sendSuccess(() -> Lang.msg("holo.list_entry", h.id, Lang.num(lineCount), h.dimension), false);
        }
        return all.size();
    }

    /**
     * Looks up the hologram named by the "id" argument. When the id is unknown it sends the
     * failure message itself, so callers only need to return 0 on null.
     */
    private static Hologram require(CommandContext<CommandSourceStack> ctx) {
        String id = StringArgumentType.getString(ctx, "id");
        Hologram h = HologramManager.get(ctx.getSource().getServer(), id);
        if (h == null) ctx.getSource().sendFailure(Lang.err("holo.not_found", id));
        return h;
    }

    /**
     * Adds the leaderboard lock on top of require. Leaderboard holograms cannot have their lines
     * added, set or removed by hand, and are reported as locked.
     */
    private static Hologram requireEditable(CommandContext<CommandSourceStack> ctx) {
        Hologram h = require(ctx);
        if (h == null) return null;
        if (h.leaderboard) {
            ctx.getSource().sendFailure(Lang.err("holo.leaderboard_locked", h.id));
            return null;
        }
        return h;
    }
}
