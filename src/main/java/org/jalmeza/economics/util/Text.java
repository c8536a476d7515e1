package org.jalmeza.economics.util;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

/** Plain-text helpers: {@code &} colour codes, time left and sign-line truncation. */
public final class Text {
    private Text() {}

    /** Turns text with {@code &} colour and format codes ({@code &eNew Hologram}) into a component. */
    public static MutableComponent parse(String text) {
        MutableComponent out = Component.literal("");
        Style style = Style.EMPTY;
        StringBuilder run = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            ChatFormatting code = c == '&' && i + 1 < text.length() ? ChatFormatting.getByCode(text.charAt(i + 1)) : null;
            if (code == null) {
                run.append(c);
                continue;
            }
            if (run.length() > 0) out.append(Component.literal(run.toString()).withStyle(style));
            run.setLength(0);
            // A colour or reset starts over; a format adds to the current style.
            style = code.isFormat() ? style.applyFormat(code) : Style.EMPTY.applyFormat(code);
            i++;
        }
        if (run.length() > 0) out.append(Component.literal(run.toString()).withStyle(style));
        return out;
    }

    /** Time left as {@code 1h 5m}, {@code 3m 20s} or {@code 0s} once past. */
    public static String duration(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        if (h > 0) return h + "h " + m + "m";
        if (m > 0) return m + "m " + s + "s";
        return s + "s";
    }

    /** Cuts a sign line to at most {@code max} characters. */
    public static String trunc(String text, int max) {
        return text.length() <= max ? text : text.substring(0, max);
    }
}
