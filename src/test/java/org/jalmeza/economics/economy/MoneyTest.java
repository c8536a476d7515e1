/*
 * Checks money commands by console output in one server booted for the class: balances start at
 * $100, amounts show two decimals unless whole, /eco is op-only and its replies also reach other
 * ops, and config.json is written on first start, filled and clamped on reload. The has helper
 * matches whole lines by their newline.
 */
package org.jalmeza.economics.economy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.level.block.Blocks;

import org.jalmeza.economics.HostTest;
import org.jalmeza.economics.config.EconomicsConfig;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Joining, /balance, /bal, /pay, /eco, /economics reload, config.json and balances across a restart. */
class MoneyTest extends HostTest {

    @BeforeAll
    static void start() {
        boot(MoneyTest.class);
    }

    private static void has(String out, String... lines) {
        // The newline stops "$100" from matching the start of "$1000".
        for (String line : lines) assertTrue(out.contains(line + "\n"), () -> line + " not in:\n" + out);
    }

    @Test
    void balanceBalAndAnotherPlayersBalance() {
        // Without op, naming another player for /balance is refused and /eco is unknown.
        has(run("join amy", "/balance", "/balance ben", "/eco give amy 1"),
            "[amy] [Economics] Your balance: $100", "[amy] Incorrect argument for command",
            "[amy] Unknown or incomplete command");
        has(run("/bal"), "[amy] [Economics] Your balance: $100");
        has(run("join ben op", "/balance amy", "/balance nobody"),
            "[ben] [Economics] amy's balance: $100", "[ben] Unknown player");
        has(run("/bal amy"), "[ben] [Economics] amy's balance: $100");
    }

    @Test
    void payMovesRoundedMoneyAndRefusesSelfTooMuchAndTheBound() {
        // 10.555 is rounded to 10.56 before it moves.
        has(run("join pia", "join pete", "as pia", "/pay pete 10.555"),
            "[pia] [Economics] You sent $10.56 to pete.", "[pete] [Economics] pia sent you $10.56.");
        // After sending $10.56 the sender holds $89.44, one cent short of $89.45; the parser
        // enforces the 0.01 minimum for 0 and 0.004.
        has(run("/pay pia 5", "/pay pete 89.45", "/pay pete 0", "/pay pete 0.004", "/pay nobody 1", "/balance"),
            "[pia] [Economics] You can't pay yourself.",
            "[pia] [Economics] You don't have enough money. You need $89.45.",
            "[pia] Double must not be less than 0.01, found 0.0",
            "[pia] Double must not be less than 0.01, found 0.004",
            "[pia] No player was found", "[pia] [Economics] Your balance: $89.44");
        has(run("as pete", "/balance"), "[pete] [Economics] Your balance: $110.56");
    }

    @Test
    void ecoGiveTakeSetResetForOpsOnly() {
        // give adds 20.5 to 100; take of 1000 stops at 0; set rounds 12.345 to 12.35; another op
        // sees the reply relayed; give refuses a negative amount.
        has(run("join eve", "join eli op", "join emma op", "as eli", "/eco give eve 20.5", "/eco take eve 1000",
                "/eco set eve 12.345", "/eco give eve -1", "/eco give nobody 1"),
            "[eli] [Economics] eve's balance: $120.50", "[eli] [Economics] eve's balance: $0",
            "[eli] [Economics] eve's balance: $12.35", "[emma] [eli: [Economics] eve's balance: $12.35]",
            "[eli] Double must not be less than 0.0, found -1.0", "[eli] Unknown player");
        // reset returns to the starting $100; a non-op has neither /eco nor /economics.
        has(run("/eco reset eve", "as eve", "/balance", "/eco give eve 5", "/economics reload"),
            "[eli] [Economics] eve's balance: $100", "[eve] [Economics] Your balance: $100",
            "[eve] Unknown or incomplete command");
    }

    /** Defaults on first start; reload fills keys, clamps, skips unknown blocks; a broken file stays. */
    @Test
    void configDefaultsReloadClampsAndBrokenFile() throws Exception {
        Path config = EconomicsConfig.DIR.resolve("config.json");
        String first = Files.readString(config);
        assertTrue(first.contains("\"currency_symbol\": \"$\"") && first.contains("\"starting_balance\": 100.0")
            && first.contains("\"interval_ticks\": 60") && first.contains("\"max_active_per_player\": 10"), first);
        run("join cat op");
        // A new symbol and amount-first format, a new starting balance, values out of bounds and
        // one unknown block id.
        Files.writeString(config, "{\"currency_symbol\": \"€\", \"currency_format\": \"{amount} {symbol}\","
            + " \"starting_balance\": 7.5, \"crop_totem\": {\"interval_ticks\": 1, \"attempts_per_crop\": 99,"
            + " \"extra_blocks\": [\"wheat\", \"nosuch:block\"]}, \"hologram\": {\"refresh_interval_ticks\": 3,"
            + " \"line_spacing\": 0.01}, \"auction\": {\"max_active_per_player\": 0, \"check_interval_ticks\": 1}}");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is captured to find the skipped-block warning and restored in finally, so a
        // failing run can't leave it redirected.
        System.setErr(new PrintStream(log, true));
        String out;
        try {
            out = run("/economics reload", "/balance", "join cody", "/balance");
        } finally {
            System.setErr(err);
        }
        // An existing balance keeps its $100 with only the format changed; a player new to the
        // server starts at the new 7.5.
        has(out, "[cat] [Economics] Config reloaded: 8 shop categories loaded.",
            "[cat] [Economics] Your balance: 100 €", "[cody] [Economics] Your balance: 7.50 €");
        assertTrue(log.toString().contains("block 'nosuch:block' does not exist, skipping"), log.toString());
        assertEquals(Set.of(Blocks.WHEAT), EconomicsConfig.get().cropTotem.extra);
        // Whitespace is stripped so keys match whatever the layout; missing keys were written with
        // defaults and bounds applied: 1 to 5, 99 to 50, 3 to 20, 0.01 to 0.05, 0 to 1, 1 to 20.
        String filled = Files.readString(config).replaceAll("\\s", "");
        for (String kv : new String[] {"\"max_transaction_amount\":2304", "\"sign_header\":\"[shop]\"",
                "\"interval_ticks\":5", "\"attempts_per_crop\":50", "\"refresh_interval_ticks\":20",
                "\"line_spacing\":0.05", "\"max_active_per_player\":1", "\"check_interval_ticks\":20"}) {
            assertTrue(filled.contains(kv), kv + " not in " + filled);
        }
        Files.writeString(config, "{\"currency_symbol\": \"£\", oops");
        // After the reload of invalid JSON, balances print with "$" again, and the file is left as
        // written.
        has(run("as cat", "/economics reload", "/balance"), "[cat] [Economics] Your balance: $100");
        assertEquals("{\"currency_symbol\": \"£\", oops", Files.readString(config));
    }

    @Test
    void balancesAndNamesSurviveARestart() {
        run("join rex", "join rita op", "/eco set rex 3.25", "stop");
        restart(console.server().getServerDirectory());
        // An offline-mode player id is a name-based UUID of "OfflinePlayer:" plus the name, so the
        // stored name is found without the player online.
        UUID rex = UUID.nameUUIDFromBytes("OfflinePlayer:rex".getBytes());
        assertEquals("rex", Eco.name(console.server(), rex));
        has(run("join rita op", "/balance rex"), "[rita] [Economics] rex's balance: $3.25");
        has(run("join rex", "/balance"), "[rex] [Economics] Your balance: $3.25");
    }
}
