// Stand-in for Brigadier CommandDispatcher: plain behaviour for this mod's calls; not the real code.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Holds the command tree; parses a command line against it and runs the command it ends on. */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /**
     * Adds the built command under the root (merging into a command of the same name) and
     * returns the node now in the tree.
     */
    @SuppressWarnings("unchecked")
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> built = command.build();
        root.addChild(built);
        return (LiteralCommandNode<S>) root.getChild(built.getName());
    }

    /**
     * Parses {@code input} (no leading slash) for {@code source} and runs the command it ends on.
     * Children the source may not use are skipped; alternatives are tried in order, literals
     * first. When no parse works, the error from the furthest point reached is thrown.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Failure failure = new Failure();
        Match<S> match = parse(root, input, 0, new HashMap<>(), source, failure);
        if (match == null) {
            throw failure.error;
        }
        return match.command().run(new CommandContext<>(source, match.arguments()));
    }

    /** A parse that consumed the whole line and ended on a node with a command. */
    private record Match<S>(Command<S> command, Map<String, Object> arguments) {
    }

    /** The error at the furthest position reached; an argument's own error beats a generic one there. */
    private static class Failure {
        int position = -1;
        boolean specific;
        CommandSyntaxException error;

        void offer(int at, CommandSyntaxException e, boolean fromArgument) {
            if (at > position || at == position && fromArgument && !specific) {
                position = at;
                specific = fromArgument;
                error = e;
            }
        }
    }

    /** Parses the words from {@code cursor} on against the children of {@code node}. */
    private Match<S> parse(CommandNode<S> node, String input, int cursor, Map<String, Object> arguments, S source,
            Failure failure) {
        failure.offer(cursor, new CommandSyntaxException(
                cursor == 0 ? "Unknown or incomplete command" : "Incorrect argument for command"), false);
        if (cursor >= input.length()) {
            return null;
        }
        for (CommandNode<S> child : literalsFirst(node)) {
            if (!child.canUse(source)) {
                continue;
            }
            StringReader reader = new StringReader(input);
            reader.setCursor(cursor);
            Map<String, Object> parsed = new HashMap<>(arguments);
            if (child instanceof ArgumentCommandNode<S, ?> argument) {
                try {
                    parsed.put(child.getName(), argument.getType().parse(reader));
                    if (reader.canRead() && reader.peek() != ' ') {
                        throw new CommandSyntaxException(
                                "Expected whitespace to end one argument, but found trailing data");
                    }
                } catch (CommandSyntaxException e) {
                    failure.offer(reader.getCursor(), e, true);
                    continue;
                }
            } else if (!reader.readUnquotedString().equals(child.getName())) {
                continue;
            }
            int end = reader.getCursor();
            if (end >= input.length()) {
                if (child.getCommand() != null) {
                    return new Match<>(child.getCommand(), parsed);
                }
                failure.offer(end, new CommandSyntaxException("Unknown or incomplete command"), false);
                continue;
            }
            CommandNode<S> next = child.getRedirect() != null ? child.getRedirect() : child;
            Match<S> match = parse(next, input, end + 1, parsed, source, failure);
            if (match != null) {
                return match;
            }
        }
        return null;
    }

    private List<CommandNode<S>> literalsFirst(CommandNode<S> node) {
        List<CommandNode<S>> ordered = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode) {
                ordered.add(child);
            }
        }
        for (CommandNode<S> child : node.getChildren()) {
            if (!(child instanceof LiteralCommandNode)) {
                ordered.add(child);
            }
        }
        return ordered;
    }
}
