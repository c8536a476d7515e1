// Stand-in for Minecraft 1.21.1 SignText: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.network.chat.Component;

/** The four lines of one side of a sign; setMessage gives a new text. */
public final class SignText {
    private final Component[] messages;

    public SignText() {
        this(new Component[] {Component.empty(), Component.empty(), Component.empty(), Component.empty()});
    }

    private SignText(Component[] messages) {
        this.messages = messages;
    }

    /**
     * Ignores filtered; Minecraft would return the filtered line.
     */
    public Component getMessage(int line, boolean filtered) { return messages[line]; }

    public SignText setMessage(int line, Component message) {
        Component[] copy = Arrays.copyOf(messages, messages.length);
        copy[line] = message;
        return new SignText(copy);
    }
}
