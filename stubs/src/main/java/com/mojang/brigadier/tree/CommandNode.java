// Stand-in for Brigadier CommandNode: plain behaviour for this mod's calls; not the real code.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/** A node of the command tree: its command, who may use it, an optional redirect and its children. */
public abstract class CommandNode<S> {
    private final String name;
    private Command<S> command;
    private final Predicate<S> requirement;
    private final CommandNode<S> redirect;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    protected CommandNode(String name, Command<S> command, Predicate<S> requirement, CommandNode<S> redirect) {
        this.name = name;
        this.command = command;
        this.requirement = requirement;
        this.redirect = redirect;
    }

    public String getName() {
        return name;
    }

    public Command<S> getCommand() {
        return command;
    }

    public Predicate<S> getRequirement() {
        return requirement;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public CommandNode<S> getRedirect() {
        return redirect;
    }

    /** The children in the order they were added. */
    public Collection<CommandNode<S>> getChildren() {
        return children.values();
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    /**
     * Adds a child. When a child of that name exists already, the new node's command (if any)
     * replaces the old one and its children are merged into the existing child.
     */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.getName());
        if (existing == null) {
            children.put(node.getName(), node);
            return;
        }
        if (node.getCommand() != null) {
            existing.command = node.getCommand();
        }
        for (CommandNode<S> grandchild : node.getChildren()) {
            existing.addChild(grandchild);
        }
    }
}
