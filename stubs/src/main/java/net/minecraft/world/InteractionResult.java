// Stand-in for Minecraft 1.21.1 InteractionResult: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world;

/** The outcome of using an item or a block. */
public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL
}
