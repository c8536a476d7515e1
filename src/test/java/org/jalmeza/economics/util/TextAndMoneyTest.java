/*
 * Checks Text's colour-code parsing, duration formatting and truncation, plus
 * EconomicsConfig.money under the default config.
 */
package org.jalmeza.economics.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

import org.jalmeza.economics.HostTest;
import org.jalmeza.economics.config.EconomicsConfig;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Text's colour codes, durations and sign truncation; the money format of the default config. */
class TextAndMoneyTest extends HostTest {

    @BeforeAll
    static void start() {
        boot(TextAndMoneyTest.class);
    }

    @Test
    void parseTurnsCodesIntoStyledRuns() {
        Component c = Text.parse("&eNew &lHologram&r!");
        assertEquals("New Hologram!", c.getString());
        // The runs are "New", "Hologram" and "!". A format code like &l keeps the colour already
        // set, while &r clears it.
        assertEquals(ChatFormatting.YELLOW, c.getSiblings().get(0).getStyle().getColor());
        assertEquals(true, c.getSiblings().get(1).getStyle().isBold());
        assertEquals(ChatFormatting.YELLOW, c.getSiblings().get(1).getStyle().getColor());
        assertEquals(null, c.getSiblings().get(2).getStyle().getColor());
        // A lone & and an unknown code both stay as literal text.
        assertEquals("a & b &z", Text.parse("a & b &z").getString());
    }

    @Test
    void durationAndTrunc() {
        // 3,900,000 ms is 65 minutes, shown as 1h 5m, and 200,000 ms is 200 s, shown as 3m 20s. A
        // negative duration becomes 0s.
        assertEquals("1h 5m", Text.duration(3_900_000L));
        assertEquals("3m 20s", Text.duration(200_000L));
        assertEquals("0s", Text.duration(-5_000L));
        assertEquals("12345", Text.trunc("1234567", 5));
        assertEquals("abc", Text.trunc("abc", 15));
    }

    @Test
    void moneyShowsWholeAmountsWithoutDecimals() {
        // Whole amounts drop the decimals, while 2.5 is shown with two.
        assertEquals("$75", EconomicsConfig.money(75));
        assertEquals("$2.50", EconomicsConfig.money(2.5));
    }
}
