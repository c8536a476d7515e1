// Stand-in for Minecraft 1.21.1 InteractionHand: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world;

/** The hand a player uses. */
public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
