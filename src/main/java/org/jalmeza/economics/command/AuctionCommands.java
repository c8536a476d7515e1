/*
 * Registers the /ah commands. Bare /ah opens the auction house menu for the calling player, with 0
 * as the second argument. /ah add passes a price and a duration in hours to AuctionManager.create,
 * and that call's boolean result becomes the command result.
 */
package org.jalmeza.economics.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;

import org.jalmeza.economics.auction.AuctionManager;
import org.jalmeza.economics.gui.AuctionHouseMenu;

/** /ah                  auction house GUI
 *  /ah add <price> <hours>  create an auction */
public final class AuctionCommands {
    private AuctionCommands() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("ah")
            .executes(ctx -> {
                // Only players can run this. Console or command-block sources fail here with a
                // command error.
                AuctionHouseMenu.open(ctx.getSource().getPlayerOrException(), 0);
                return 1;
            })
            .then(Commands.literal("add")
                .then(Commands.argument("price", DoubleArgumentType.doubleArg(0.01))
                    .then(Commands.argument("hours", IntegerArgumentType.integer(1, 24))
                        .executes(AuctionCommands::add)))));
    }

    /**
     * Brigadier checks the bounds declared in register before this runs, so price is at least 0.01
     * and hours is between 1 and 24.
     */
    private static int add(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        double price = DoubleArgumentType.getDouble(ctx, "price");
        int hours = IntegerArgumentType.getInteger(ctx, "hours");
        return AuctionManager.create(player, price, hours) ? 1 : 0;
    }
}
