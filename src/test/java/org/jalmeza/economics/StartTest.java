/*
 * Boots a fresh game folder, checks that the first start writes config.json, the eight default
 * shop files and an installed marker next to farm_tools, and that each command root is in the
 * dispatcher, then sets a balance, stops, restarts in the same folder and reads it back.
 */
package org.jalmeza.economics;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.jalmeza.economics.config.EconomicsConfig;
import org.junit.jupiter.api.Test;

/** The start: the mod loads, writes its first-run files and registers its commands; data survives a restart. */
class StartTest extends HostTest {

    @Test
    void firstStartWritesFilesRegistersCommandsAndKeepsBalancesAcrossRestart() {
        boot(StartTest.class);
        Path shop = EconomicsConfig.DIR.resolve("shop");
        assertTrue(Files.exists(EconomicsConfig.DIR.resolve("config.json")));
        for (String f : new String[] {"farming", "mining", "farm_tools", "exchange", "redstone_shop", "building_blocks", "mob_drops", "food_shop"}) {
            assertTrue(Files.exists(shop.resolve(f + ".json")), f);
        }
        assertTrue(Files.exists(shop.resolve(".farm_tools.json.installed")));
        for (String c : new String[] {"shop", "balance", "bal", "pay", "eco", "economics", "holo", "ah"}) {
            assertNotNull(console.server().getCommands().getDispatcher().getRoot().getChild(c), c);
        }

        // The second player joins as op so that /eco set is allowed; stop saves the data before
        // the restart.
        run("join alice", "join bob op", "/eco set alice 42.5", "stop");
        // The folder is read from the old server before restart replaces the shared console.
        Path dir = console.server().getServerDirectory();
        restart(dir);
        assertTrue(run("join alice", "/balance").contains("[alice] [Economics] Your balance: $42.50"));
    }
}
