package org.jalmeza.economics;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.server.Console;

/**
 * Boots the stand-in host with the mod, as {@code net.minecraft.server.Main} does, in a game
 * folder of the test class's own under {@code target/} (each test class runs in its own JVM).
 */
public abstract class HostTest {
    /**
     * Holds the most recently started server, so run() and the tests always address that one.
     */
    protected static Console console;

    /** A fresh game folder named after the test class, and a server started in it. */
    protected static Console boot(Class<?> testClass) {
        Path dir = Path.of("game", testClass.getSimpleName());
        // Files.walk keeps directory handles open until closed, so the stream sits in try; a
        // missing folder gives an empty walk.
        try (Stream<Path> files = Files.exists(dir) ? Files.walk(dir) : Stream.empty()) {
            // Reverse order deletes every file before its folder, so each folder is already empty
            // when it is deleted. Failed deletes are ignored.
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The mod config under EconomicsConfig.DIR is written afresh in this emptied folder, so no
        // state carries over from an earlier run.
        return restart(dir);
    }

    /** Starts a server in the folder (the mod stays loaded, as in one game). */
    protected static Console restart(Path dir) {
        // Replaces the shared console, so any server from before stays unreachable through run().
        console = Console.start(Economics.class.getName(), dir, System.out);
        return console;
    }

    /** Runs console lines and returns what they printed. */
    protected static String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) out.append(console.run(line));
        return out.toString();
    }
}
