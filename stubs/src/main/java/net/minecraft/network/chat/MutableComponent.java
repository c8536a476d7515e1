// Stand-in for Minecraft 1.21.1 MutableComponent: plain behaviour for this mod's calls; not the real code.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/**
 * A component that can be changed in place. Its contents are either a literal text
 * ({@code key} null) or a translation key with arguments, resolved each time it is rendered.
 */
public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    private MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    static MutableComponent ofLiteral(String text) {
        return new MutableComponent(Objects.requireNonNull(text, "text"), null, null);
    }

    static MutableComponent ofTranslation(String key, Object[] args) {
        Object[] a = args == null ? new Object[0] : args.clone();
        return new MutableComponent(null, Objects.requireNonNull(key, "key"), a);
    }

    public MutableComponent append(Component sibling) {
        siblings.add(Objects.requireNonNull(sibling, "sibling"));
        return this;
    }

    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    /** Applies the given colours and formats on top of the current style. */
    public MutableComponent withStyle(ChatFormatting... formats) {
        style = style.applyFormats(formats);
        return this;
    }

    /** Sets the given style's set fields over the current style. */
    public MutableComponent withStyle(Style over) {
        style = style.mergedWith(over);
        return this;
    }

    public MutableComponent setStyle(Style style) {
        this.style = Objects.requireNonNull(style, "style");
        return this;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    @Override
    public MutableComponent copy() {
        // Siblings are copied one by one here, whereas Minecraft's copy puts the same sibling
        // objects into a new list.
        MutableComponent c = new MutableComponent(text, key, args == null ? null : args.clone());
        c.style = style;
        for (Component s : siblings) {
            c.siblings.add(s.copy());
        }
        return c;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(key == null ? text : translate());
        for (Component s : siblings) {
            out.append(s.getString());
        }
        return out.toString();
    }

    /** Fills the translated pattern: {@code %s} next argument, {@code %N$s} argument N, {@code %%} a percent sign. */
    private String translate() {
        String p = Language.getInstance().getOrDefault(key);
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < p.length(); i++) {
            char c = p.charAt(i);
            char d = i + 1 < p.length() ? p.charAt(i + 1) : 0;
            if (c != '%') {
                out.append(c);
            } else if (d == '%') {
                out.append('%');
                i++;
            } else if (d == 's') {
                out.append(argText(next++));
                i++;
            } else if (d >= '1' && d <= '9' && i + 3 < p.length()
                    && p.charAt(i + 2) == '$' && p.charAt(i + 3) == 's') {
                // Only a single-digit index from 1 to 9 is read here, while Minecraft's pattern
                // accepts any number of digits; for example, %12$s fails the '$' check at i + 2
                // and is kept as the literal text %12$s.
                out.append(argText(d - '1'));
                i += 3;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private String argText(int index) {
        if (index >= args.length) {
            return "";
        }
        Object a = args[index];
        return a instanceof Component comp ? comp.getString() : String.valueOf(a);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MutableComponent m)) {
            return false;
        }
        return Objects.equals(text, m.text) && Objects.equals(key, m.key) && Arrays.equals(args, m.args)
                && style.equals(m.style) && siblings.equals(m.siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, Arrays.hashCode(args), style, siblings);
    }

    @Override
    public String toString() {
        String contents = key == null ? "literal{" + text + "}"
                : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
        return contents + (style.equals(Style.EMPTY) ? "" : " " + style)
                + (siblings.isEmpty() ? "" : " siblings=" + siblings);
    }
}
