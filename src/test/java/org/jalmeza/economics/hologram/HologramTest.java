/*
 * Checks /holo and leaderboard holograms by console output, where the displays line prints each
 * display entity with dimension, position and text. Tests run in order in one world: the first
 * leaves the note hologram, the second adds two leaderboards to it, and the third checks all three
 * survive a restart. holo reads a hologram by id from the manager.
 */
package org.jalmeza.economics.hologram;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.level.Level;

import org.jalmeza.economics.HostTest;
import org.jalmeza.economics.config.EconomicsConfig;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** /holo, the leaderboard hologram, upkeep on ticks and holograms across a restart (one world, in order). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class HologramTest extends HostTest {

    @BeforeAll
    static void start() {
        boot(HologramTest.class);
    }

    private static Hologram holo(String id) {
        return HologramManager.get(console.server(), id);
    }

    @Test
    @Order(1)
    void holoCommandsCreateEditMoveListAndDelete() {
        // A non-op has no /holo; an op gets the empty list.
        assertTrue(run("join pat", "/holo list").contains("[pat] Unknown or incomplete command"));
        assertTrue(run("join holly op", "/holo list").contains("There are no holograms."));
        assertTrue(run("/holo create Sign").contains("Hologram Sign created."));
        // Ids clash regardless of case and are kept in lower case, as later replies name "sign".
        assertTrue(run("/holo create sign again").contains("A hologram named sign already exists."));
        // Text after the id is the first line, its & codes rendered and not shown; without text a
        // default line is used.
        assertTrue(run("/holo create note &aHello there").contains("Hologram note created."));
        String shown = run("displays");
        // A hologram sits 1.6 above the player position: a player at 64 gives 65.60.
        assertTrue(shown.contains("overworld 0.50 65.60 0.50: New Hologram"), shown);
        assertTrue(shown.contains("overworld 0.50 65.60 0.50: Hello there"), shown);

        assertTrue(run("/holo addline note Second").contains("It now has 2 lines."));
        assertTrue(run("/holo setline note 2 &cChanged").contains("Line 2 of hologram note updated."));
        String tooFar = "Invalid line number. Hologram note has 2 lines.";
        // Line numbers count from 1 and must be within the current count.
        assertTrue(run("/holo setline note 3 x").contains(tooFar));
        assertTrue(run("/holo removeline note 3").contains(tooFar));
        assertTrue(run("/holo removeline note 1").contains("Line 1 removed from hologram note."));
        // A hologram can't lose its last line.
        assertTrue(run("/holo removeline note 1").contains("Invalid line number. Hologram note has 1 lines."));
        shown = run("displays");
        assertTrue(shown.contains("65.60 0.50: Changed") && !shown.contains("Hello there"), shown);

        run("/holo teleport note");
        // teleport puts the player at the hologram's own position, 65.6.
        assertEquals(65.6, console.currentPlayer().getY(), 1e-9);
        // From 65.6, movehere gives 65.6 plus 1.6, 67.20.
        assertTrue(run("/holo movehere sign").contains("Hologram sign moved to your position."));
        assertTrue(run("/holo info sign").contains("Hologram sign: 1 lines in minecraft:overworld\n"
                + "[holly] [Economics] Position: 0.5, 67.2, 0.5"));
        assertTrue(run("displays").contains("67.20 0.50: New Hologram"));
        assertTrue(run("/holo list").contains("Holograms (2):\n[holly] [Economics] - sign: 1 lines in minecraft:overworld\n"
                + "[holly] [Economics] - note: 1 lines in minecraft:overworld"));
        assertTrue(run("/holo info nope").contains("Hologram nope not found."));

        // Moved from another dimension, the displays leave the old one.
        console.currentPlayer().teleportTo(console.server().getLevel(Level.NETHER), 0.5, 70, 0.5, Set.of(), 0, 0);
        run("/holo movehere sign");
        shown = run("displays");
        // From y 70 in the nether, movehere gives 71.60.
        assertTrue(shown.contains("the_nether 0.50 71.60 0.50: New Hologram") && !shown.contains("overworld 0.50 67.20"), shown);

        assertTrue(run("/holo delete sign").contains("Hologram sign deleted."));
        assertFalse(run("displays").contains("New Hologram"));
    }

    @Test
    @Order(2)
    void leaderboardsGetUniqueIdsRefuseEditsAndUpkeepRunsOnTicks() {
        run("join lena op", "/eco set lena 5000", "join max", "as lena");
        assertTrue(run("/economics create hologram top 2").contains("Leaderboard hologram top2 created (top 2)."));
        // A second leaderboard of the same size gets "_2" added to its id.
        assertTrue(run("/economics create hologram top 2").contains("Leaderboard hologram top2_2 created (top 2)."));
        String shown = run("displays");
        // Lines go downward in steps of 0.27: title at 65.60, rank 1 at 65.33, rank 2 at 65.06.
        assertTrue(shown.contains("65.60 0.50: Top 2 Richest Players\n[world] display minecraft:overworld 0.50 65.33 0.50: #1 lena - $5000\n"
                + "[world] display minecraft:overworld 0.50 65.06 0.50: #2 "), shown);
        assertTrue(run("/holo setline top2 1 x").contains("Hologram top2 is a leaderboard; its lines can't be edited."));
        // Leaderboard lines can't be edited, yet info counts the title and both ranks as 3 lines.
        assertTrue(run("/holo info top2").contains("Hologram top2: 3 lines in minecraft:overworld"));

        // A display gone missing comes back at the next 100-tick upkeep; leaderboards keep their text till the refresh.
        run("/eco set max 9000");
        // The note's first display entity is removed by hand.
        console.server().overworld().getEntity(holo("note").entityIds.get(0)).discard();
        assertFalse(run("tick 99", "displays").contains(": Changed"));
        shown = run("tick 1", "displays");
        assertTrue(shown.contains(": Changed") && shown.contains("#1 lena") && !shown.contains("#1 max"), shown);
        // The remaining ticks of the refresh interval, after the first 100, bring the new leader
        // to the top.
        shown = run("tick " + (EconomicsConfig.get().hologram.refreshIntervalTicks - 100), "displays");
        assertTrue(shown.contains("#1 max - $9000") && shown.contains("#2 lena - $5000") && !shown.contains("#1 lena"), shown);
    }

    @Test
    @Order(3)
    void hologramsAndTheirDisplaysSurviveARestart() {
        String before = run("displays");
        // The ids are copied before stop to compare with those loaded after restart.
        List<UUID> ids = List.copyOf(holo("top2").entityIds);
        run("stop");
        // The folder boot made for this class.
        restart(Path.of("game", "HologramTest"));
        assertEquals(before, run("displays"));
        assertEquals(before, run("tick 100", "displays"));
        // Same output before and after an upkeep, with the same entity ids, so the saved displays
        // are reused and not spawned again.
        assertEquals(ids, holo("top2").entityIds);
        assertTrue(run("join holly op", "/holo delete note").contains("Hologram note deleted."));
        assertFalse(run("displays").contains("Changed"));
        // Only the two leaderboards remain.
        assertTrue(run("/holo list").contains("Holograms (2):"));
    }
}
