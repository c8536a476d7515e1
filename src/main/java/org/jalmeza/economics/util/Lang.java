/*
 * Builds styled chat, GUI, tooltip, bar and hologram text as translatable components under
 * economics.* keys, plus literal pieces for money, player names, quantities and numbers. msg and
 * err share a bracketed gold prefix and differ only in body color: gray for information, red for
 * errors. The GUI name builders switch italics off. Money is formatted through
 * EconomicsConfig.money both in chat and on hologram lines.
 */
package org.jalmeza.economics.util;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

import org.jalmeza.economics.config.EconomicsConfig;

/** User-facing strings as translatable components. */
public final class Lang {
    private Lang() {}

    public static MutableComponent msg(String key, Object... args) {
        // economics.msg. is prepended to the key, so "bought" resolves to economics.msg.bought,
        // with args filling its placeholders.
        return prefix().append(Component.translatable("economics.msg." + key, args).withStyle(ChatFormatting.GRAY));
    }

    public static MutableComponent err(String key, Object... args) {
        return prefix().append(Component.translatable("economics.msg." + key, args).withStyle(ChatFormatting.RED));
    }

    private static MutableComponent prefix() {
        // Produces "[", the translated economics.prefix, then "] ", with dark gray brackets and a
        // gold name, ahead of every msg and err body.
        return Component.literal("[").withStyle(ChatFormatting.DARK_GRAY)
                .append(Component.translatable("economics.prefix").withStyle(ChatFormatting.GOLD))
                .append(Component.literal("] ").withStyle(ChatFormatting.DARK_GRAY));
    }

    public static MutableComponent gui(String key, Object... args) { return name(key, ChatFormatting.GRAY, args); }
    public static MutableComponent name(String key, ChatFormatting color, Object... args) {
        // Italic is set false explicitly because Minecraft renders custom item names in italics by
        // default.
        return Component.translatable("economics.gui." + key, args).withStyle(Style.EMPTY.withColor(color).withItalic(false));
    }
    /** Titles use dark gray. */
    public static MutableComponent title(String key, Object... args) {
        return Component.translatable("economics.gui." + key, args).withStyle(ChatFormatting.DARK_GRAY);
    }
    public static MutableComponent literal(String text, ChatFormatting color) {
        return Component.literal(text).withStyle(Style.EMPTY.withColor(color).withItalic(false));
    }
    public static MutableComponent tip(String key, Object... args) { return Component.translatable("economics.tooltip." + key, args).withStyle(ChatFormatting.GRAY); }
    public static MutableComponent bar(String key, Object... args) { return Component.translatable("economics.bar." + key, args).withStyle(ChatFormatting.GRAY); }
    public static MutableComponent modeName(boolean collect) {
        // true picks the collect key in aqua; false picks the sell key in gold.
        return Component.translatable(collect ? "economics.mode.collect" : "economics.mode.sell")
                .withStyle(collect ? ChatFormatting.AQUA : ChatFormatting.GOLD);
    }

    // Hologram text
    public static MutableComponent holoHeader(int n) {
        return Component.translatable("economics.hologram.top_header", n).withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD);
    }
    public static MutableComponent holoEmpty() {
        return Component.translatable("economics.hologram.top_empty").withStyle(ChatFormatting.GRAY);
    }
    public static MutableComponent holoLine(int rank, String playerName, double amount) {
        // Ranks 1 to 3 get gold, white and red; rank 4 or any other value, including 0 or
        // negative, falls back to gray.
        ChatFormatting color = switch (rank) {
            case 1 -> ChatFormatting.GOLD;
            case 2 -> ChatFormatting.WHITE;
            case 3 -> ChatFormatting.RED;
            default -> ChatFormatting.GRAY;
        };
        return Component.translatable("economics.hologram.top_line", rank, playerName, EconomicsConfig.money(amount)).withStyle(color);
    }

    public static MutableComponent money(double value) {
        return Component.literal(EconomicsConfig.money(value)).withStyle(ChatFormatting.GREEN);
    }
    public static MutableComponent player(String name) {
        return Component.literal(name).withStyle(ChatFormatting.YELLOW);
    }
    /** {@code 3x [itemname]} */
    public static MutableComponent stack(int qty, Component itemName) {
        // qty 3 gives "3x " followed by the name; white applies to the whole component, though the
        // name keeps any color of its own.
        return Component.literal(qty + "x ").append(itemName).withStyle(ChatFormatting.WHITE);
    }
    public static MutableComponent num(Object value) {
        // String.valueOf accepts any object, so a null value shows as the text null.
        return Component.literal(String.valueOf(value)).withStyle(ChatFormatting.WHITE);
    }
}
