// Stand-in for Minecraft 1.21.1 SimpleParticleType: plain behaviour for this mod's calls; not the real code.
package net.minecraft.core.particles;

/** A particle without options. */
public class SimpleParticleType implements ParticleOptions {
}
