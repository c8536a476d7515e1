// Stand-in for NeoForge 21.1 FMLPaths: plain behaviour for this mod's calls; not the real code.
package net.neoforged.fml.loading;

import java.nio.file.Path;

/** The game folder and the folders inside it. */
public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private final String relative;
    private Path path;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    /** Sets every path from the game folder; the loader calls it before any mod class loads. */
    public static void loadAbsolutePaths(Path gameDir) {
        for (FMLPaths p : values()) p.path = gameDir.resolve(p.relative).toAbsolutePath().normalize();
    }

    public Path get() { return path; }
}
