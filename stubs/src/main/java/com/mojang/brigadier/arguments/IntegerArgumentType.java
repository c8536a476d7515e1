// Stand-in for Brigadier IntegerArgumentType: plain behaviour for this mod's calls; not the real code.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** An int within [min, max]. */
public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min;
    private final int max;

    private IntegerArgumentType(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static IntegerArgumentType integer(int min) {
        return integer(min, Integer.MAX_VALUE);
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        int result = reader.readInt();
        if (result < min) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Integer must not be less than " + min + ", found " + result);
        }
        if (result > max) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Integer must not be more than " + max + ", found " + result);
        }
        return result;
    }
}
