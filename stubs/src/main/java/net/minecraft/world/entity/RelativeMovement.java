// Stand-in for Minecraft 1.21.1 RelativeMovement: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.entity;

/** Coordinates of a teleport taken as relative to the current ones. */
public enum RelativeMovement {
    X, Y, Z, Y_ROT, X_ROT
}
