// Stand-in for Minecraft 1.21.1 ParticleOptions: plain behaviour for this mod's calls; not the real code.
package net.minecraft.core.particles;

/** A particle to send; the stand-in shows no particles. */
public interface ParticleOptions {
}
