/*
 * Registers the player-facing money commands, the shop opener and the admin commands for balances,
 * config reload and leaderboard holograms. Balances are always read and written through Eco, keyed
 * by the server and a player UUID. Every message text comes from Lang. The eco and economics trees
 * need permission level 2, and so does reading another player's balance. The give, take and set
 * commands share modify, which combines the current balance with the amount and stores the result.
 * Reset goes through modifyWith with a fixed value instead.
 */
package org.jalmeza.economics.command;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.Collection;
import java.util.function.DoubleBinaryOperator;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.GameProfileArgument;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.jalmeza.economics.config.EconomicsConfig;
import org.jalmeza.economics.economy.Eco;
import org.jalmeza.economics.gui.MainShopMenu;
import org.jalmeza.economics.hologram.HologramManager;
import org.jalmeza.economics.shop.ShopManager;
import org.jalmeza.economics.util.Lang;

/** /shop, /balance, /pay, /eco (admin money), /economics reload & /economics create hologram. */
public final class EconomicsCommands {
    private EconomicsCommands() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("shop").executes(ctx -> {
            MainShopMenu.open(ctx.getSource().getPlayerOrException());
            return 1;
        }));

        // The node returned by register is kept so that /bal below can reuse its executor and
        // redirect into it.
        LiteralCommandNode<CommandSourceStack> balance = d.register(Commands.literal("balance")
            .executes(ctx -> {
                ServerPlayer p = ctx.getSource().getPlayerOrException();
                p.sendSystemMessage(Lang.msg("balance", Lang.money(Eco.balance(p.server, p.getUUID()))));
                return 1;
            })
            .then(Commands.argument("target", GameProfileArgument.gameProfile())
                .requires(s -> s.hasPermission(2))
                .executes(ctx -> {
                    // GameProfileArgument may resolve several profiles, for example from a
                    // selector, and each one gets its own line.
                    MinecraftServer server = ctx.getSource().getServer();
                    Collection<GameProfile> targets = GameProfileArgument.getGameProfiles(ctx, "target");
                    for (GameProfile gp : targets) {
                        // The false flag keeps these lookups private to the sender instead of
                        // broadcasting them to operators.
                        ctx.getSource().sendSuccess(() -> Lang.msg("balance_other",
                            Lang.player(gp.getName()), Lang.money(Eco.balance(server, gp.getId()))), false);
                    }
                    // The result is the number of profiles reported. For example, a selector
                    // matching three players returns 3.
                    return targets.size();
                })));
        // A redirect only forwards any further arguments to the balance node. The executor is set
        // explicitly so that bare /bal runs the same command as bare /balance.
        d.register(Commands.literal("bal").executes(balance.getCommand()).redirect(balance));

        d.register(Commands.literal("pay")
            .then(Commands.argument("player", EntityArgument.player())
                .then(Commands.argument("amount", DoubleArgumentType.doubleArg(0.01))
                    .executes(EconomicsCommands::pay))));

        // Each operator gets (current balance, amount). For example, give on a balance of 50 with
        // an amount of 20 stores 70, take stores 30, and set stores 20 whatever the old balance
        // was. Reset reads startingBalance inside the lambda, so it uses the value from the most
        // recently loaded config, not the value present at registration.
        d.register(Commands.literal("eco")
            .requires(s -> s.hasPermission(2))
            .then(Commands.literal("give")
                .then(Commands.argument("targets", GameProfileArgument.gameProfile())
                    .then(Commands.argument("amount", DoubleArgumentType.doubleArg(0))
                        .executes(ctx -> modify(ctx, (bal, amt) -> bal + amt)))))
            .then(Commands.literal("take")
                .then(Commands.argument("targets", GameProfileArgument.gameProfile())
                    .then(Commands.argument("amount", DoubleArgumentType.doubleArg(0))
                        .executes(ctx -> modify(ctx, (bal, amt) -> bal - amt)))))
            .then(Commands.literal("set")
                .then(Commands.argument("targets", GameProfileArgument.gameProfile())
                    .then(Commands.argument("amount", DoubleArgumentType.doubleArg(0))
                        .executes(ctx -> modify(ctx, (bal, amt) -> amt)))))
            .then(Commands.literal("reset")
                .then(Commands.argument("targets", GameProfileArgument.gameProfile())
                    .executes(ctx -> modifyWith(ctx, EconomicsConfig.get().startingBalance)))));

        d.register(Commands.literal("economics")
            .requires(s -> s.hasPermission(2))
            .then(Commands.literal("reload").executes(ctx -> {
                // The config is reloaded before the shops. The confirmation counts categories from
                // the freshly loaded shop data and is broadcast to operators.
                EconomicsConfig.load();
                ShopManager.load();
                ctx.getSource().sendSuccess(() -> Lang.msg("reloaded",
                    Lang.num(ShopManager.categories().size())), true);
                return 1;
            }))
            // /economics create hologram top <n> -- leaderboard hologram
            .then(Commands.literal("create")
                .then(Commands.literal("hologram")
                    .then(Commands.literal("top")
                        .then(Commands.argument("n", IntegerArgumentType.integer(1, 20))
                            .executes(EconomicsCommands::createTopHologram))))));
    }

    /**
     * Places a leaderboard hologram showing the top n players, where n is 1 to 20. The base id is
     * "top" plus n, for example "top5". The id returned by uniqueId, not the base, is what gets
     * created and reported.
     */
    private static int createTopHologram(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        int n = IntegerArgumentType.getInteger(ctx, "n");
        String id = HologramManager.uniqueId(player.server, "top" + n);
        HologramManager.createLeaderboard(player, id, n);
        ctx.getSource().sendSuccess(() -> Lang.msg("holo.top_created", id, Lang.num(n)), true);
        return 1;
    }

    private static int pay(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer from = ctx.getSource().getPlayerOrException();
        ServerPlayer to = EntityArgument.getPlayer(ctx, "player");
        // The amount is rounded once, so the withdrawal, the deposit and both messages all use the
        // same value.
        double amount = Eco.round(DoubleArgumentType.getDouble(ctx, "amount"));
        MinecraftServer server = from.server;
        // Paying yourself is rejected before any money moves.
        if (from.getUUID().equals(to.getUUID())) {
            from.sendSystemMessage(Lang.err("pay_self"));
            return 0;
        }
        // The withdrawal comes first, and its failure ends the command. A rejected payment
        // therefore never deposits anything, and both balances stay unchanged.
        if (!Eco.withdraw(server, from.getUUID(), amount)) {
            from.sendSystemMessage(Lang.err("not_enough_money", Lang.money(amount)));
            return 0;
        }
        Eco.deposit(server, to.getUUID(), amount);
        from.sendSystemMessage(Lang.msg("pay_sent", Lang.money(amount), Lang.player(to.getGameProfile().getName())));
        to.sendSystemMessage(Lang.msg("pay_received", Lang.player(from.getGameProfile().getName()), Lang.money(amount)));
        return 1;
    }

    /**
     * Shared by eco give, take and set. For each target it reads the current balance, applies op
     * with the amount and writes the result. It then reports the balance read back from Eco. The
     * result is the number of targets.
     */
    private static int modify(CommandContext<CommandSourceStack> ctx, DoubleBinaryOperator op)
            throws CommandSyntaxException {
        double amount = DoubleArgumentType.getDouble(ctx, "amount");
        MinecraftServer server = ctx.getSource().getServer();
        Collection<GameProfile> targets = GameProfileArgument.getGameProfiles(ctx, "targets");
        for (GameProfile gp : targets) {
            Eco.set(server, gp.getId(), op.applyAsDouble(Eco.balance(server, gp.getId()), amount));
            report(ctx, server, gp);
        }
        return targets.size();
    }

    /**
     * Like modify, but every target gets the same given value without reading its old balance.
     */
    private static int modifyWith(CommandContext<CommandSourceStack> ctx, double value) throws CommandSyntaxException {
        MinecraftServer server = ctx.getSource().getServer();
        Collection<GameProfile> targets = GameProfileArgument.getGameProfiles(ctx, "targets");
        for (GameProfile gp : targets) {
            Eco.set(server, gp.getId(), value);
            report(ctx, server, gp);
        }
        return targets.size();
    }

    /**
     * Reads the balance again inside the message supplier and broadcasts the line to operators,
     * because these are admin changes.
     */
    private static void report(CommandContext<CommandSourceStack> ctx, MinecraftServer server, GameProfile gp) {
        ctx.getSource().sendSuccess(() -> Lang.msg("balance_other",
            Lang.player(gp.getName()), Lang.money(Eco.balance(server, gp.getId()))), true);
    }
}
