// Stand-in for Minecraft 1.21.1 Style: plain behaviour for this mod's calls; not the real code.
package net.minecraft.network.chat;

import java.util.Objects;

import net.minecraft.ChatFormatting;

/** Immutable text formatting: a colour and format flags, each unset (null) or set. */
public final class Style {
    public static final Style EMPTY = new Style(null, null, null, null, null, null);

    /**
     * Only the colour and five format flags are kept; the game's style also carries click and
     * hover events, an insertion text and a font, which this stub neither stores nor compares.
     */
    private final ChatFormatting color;
    private final Boolean bold;
    private final Boolean italic;
    private final Boolean underlined;
    private final Boolean strikethrough;
    private final Boolean obfuscated;

    private Style(ChatFormatting color, Boolean bold, Boolean italic, Boolean underlined,
                  Boolean strikethrough, Boolean obfuscated) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
    }

    /** The colour, or null when unset. */
    public ChatFormatting getColor() {
        return color;
    }

    public boolean isBold() {
        return bold == Boolean.TRUE;
    }

    public boolean isItalic() {
        return italic == Boolean.TRUE;
    }

    /** This style with the given colour; a value that is not a colour (or null) clears it. */
    public Style withColor(ChatFormatting color) {
        ChatFormatting c = color != null && color.isColor() ? color : null;
        return new Style(c, bold, italic, underlined, strikethrough, obfuscated);
    }

    public Style withBold(Boolean bold) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public Style withItalic(Boolean italic) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    /** Sets one colour or format on this style; RESET gives EMPTY. */
    public Style applyFormat(ChatFormatting format) {
        switch (format) {
            case RESET:
                return EMPTY;
            case BOLD:
                return withBold(true);
            case ITALIC:
                return withItalic(true);
            case UNDERLINE:
                return new Style(color, bold, italic, true, strikethrough, obfuscated);
            case STRIKETHROUGH:
                return new Style(color, bold, italic, underlined, true, obfuscated);
            case OBFUSCATED:
                return new Style(color, bold, italic, underlined, strikethrough, true);
            default:
                return withColor(format);
        }
    }

    public Style applyFormats(ChatFormatting... formats) {
        Style style = this;
        for (ChatFormatting f : formats) {
            style = style.applyFormat(f);
        }
        return style;
    }

    /** The given style's set fields over this style's fields. */
    Style mergedWith(Style over) {
        return new Style(
                over.color != null ? over.color : color,
                over.bold != null ? over.bold : bold,
                over.italic != null ? over.italic : italic,
                over.underlined != null ? over.underlined : underlined,
                over.strikethrough != null ? over.strikethrough : strikethrough,
                over.obfuscated != null ? over.obfuscated : obfuscated);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Style s)) {
            return false;
        }
        return color == s.color && Objects.equals(bold, s.bold) && Objects.equals(italic, s.italic)
                && Objects.equals(underlined, s.underlined) && Objects.equals(strikethrough, s.strikethrough)
                && Objects.equals(obfuscated, s.obfuscated);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    @Override
    public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined
                + ", strikethrough=" + strikethrough + ", obfuscated=" + obfuscated + "}";
    }
}
