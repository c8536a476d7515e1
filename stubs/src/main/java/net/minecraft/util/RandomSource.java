// Stand-in for Minecraft 1.21.1 RandomSource: plain behaviour for this mod's calls; not the real code.
package net.minecraft.util;

import java.util.Random;

/** A source of random numbers. */
public interface RandomSource {
    int nextInt(int bound);

    static RandomSource create() {
        Random random = new Random();
        return random::nextInt;
    }
}
