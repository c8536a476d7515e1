// Stand-in for Minecraft 1.21.1 GameProfileArgument: plain behaviour for this mod's calls; not the real code.
package net.minecraft.commands.arguments;

import java.util.Collection;
import java.util.List;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;

/** A player the server knows, by name, online or not. */
public class GameProfileArgument implements ArgumentType<String> {
    public static GameProfileArgument gameProfile() {
        return new GameProfileArgument();
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        return reader.readUnquotedString();
    }

    public static Collection<GameProfile> getGameProfiles(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        GameProfile profile = ctx.getSource().getServer().getPlayerList().getProfile(ctx.getArgument(name, String.class));
        if (profile == null) throw new CommandSyntaxException("Unknown player");
        return List.of(profile);
    }
}
