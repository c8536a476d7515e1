// Stand-in for Minecraft 1.21.1 Main: plain behaviour for this mod's calls; not the real code.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

/**
 * The stand-in dedicated server's start: {@code Main <mod class> [--gameDir <folder>]} loads the
 * mod, starts the server in the game folder (default the working folder) and reads console
 * lines from standard input until {@code stop} or the end of input.
 */
public class Main {
    public static void main(String[] args) throws IOException {
        if (args.length == 0) {
            System.err.println("usage: Main <mod class> [--gameDir <folder>]");
            System.exit(2);
        }
        Path gameDir = Path.of(args.length >= 3 && args[1].equals("--gameDir") ? args[2] : ".");
        Console console = Console.start(args[0], gameDir, System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !console.isStopped()) console.run(line);
        if (!console.isStopped()) console.run("stop");
    }
}
