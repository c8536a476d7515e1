// Stand-in for Minecraft 1.21.1 Component: plain behaviour for this mod's calls; not the real code.
package net.minecraft.network.chat;

import java.util.List;

/** A piece of chat text: its own contents (literal or translatable), a style and sibling components. */
public interface Component {

    static MutableComponent literal(String text) {
        return MutableComponent.ofLiteral(text);
    }

    static MutableComponent translatable(String key) {
        return MutableComponent.ofTranslation(key, new Object[0]);
    }

    /** A translatable text; arguments fill {@code %s} and {@code %1$s} placeholders when rendered. */
    static MutableComponent translatable(String key, Object... args) {
        return MutableComponent.ofTranslation(key, args);
    }

    static MutableComponent empty() {
        return MutableComponent.ofLiteral("");
    }

    Style getStyle();

    List<Component> getSiblings();

    /** A copy of this component with copies of its siblings. */
    MutableComponent copy();

    /** The plain text of this component followed by that of its siblings, in order. */
    String getString();
}
