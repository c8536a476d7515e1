// Stand-in for Brigadier RootCommandNode: plain behaviour for this mod's calls; not the real code.
package com.mojang.brigadier.tree;

/** The nameless top of a dispatcher's tree; its children are the registered commands. */
public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super("", null, source -> true, null);
    }
}
