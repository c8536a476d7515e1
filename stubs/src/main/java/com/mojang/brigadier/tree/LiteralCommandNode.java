// Stand-in for Brigadier LiteralCommandNode: plain behaviour for this mod's calls; not the real code.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import java.util.function.Predicate;

/** A node matched by its name as an exact word. */
public class LiteralCommandNode<S> extends CommandNode<S> {
    /** Host-own constructor. */
    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement, CommandNode<S> redirect) {
        super(literal, command, requirement, redirect);
    }
}
