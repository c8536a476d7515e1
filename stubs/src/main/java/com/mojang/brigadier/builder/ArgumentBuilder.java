// Stand-in for Brigadier ArgumentBuilder: plain behaviour for this mod's calls; not the real code.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Fluent builder of a command node; T is the concrete builder type returned by each call. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    /** Children, built when added with {@link #then}. */
    final List<CommandNode<S>> arguments = new ArrayList<>();
    private Command<S> command;
    private Predicate<S> requirement = source -> true;
    private CommandNode<S> redirect;

    protected abstract T getThis();

    public T then(ArgumentBuilder<S, ?> argument) {
        if (redirect != null) {
            throw new IllegalStateException("Cannot add children to a redirected node");
        }
        arguments.add(argument.build());
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public Command<S> getCommand() {
        return command;
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public Predicate<S> getRequirement() {
        return requirement;
    }

    /** The rest of the line after this node is parsed from {@code target} instead. */
    public T redirect(CommandNode<S> target) {
        if (!arguments.isEmpty()) {
            throw new IllegalStateException("Cannot forward a node with children");
        }
        this.redirect = target;
        return getThis();
    }

    public CommandNode<S> getRedirect() {
        return redirect;
    }

    public abstract CommandNode<S> build();

    /** Adds the children given to {@link #then} to a freshly built node. */
    <N extends CommandNode<S>> N withChildren(N node) {
        for (CommandNode<S> child : arguments) {
            node.addChild(child);
        }
        return node;
    }
}
