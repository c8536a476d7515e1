// Stand-in for Minecraft 1.21.1 ParticleTypes: plain behaviour for this mod's calls; not the real code.
package net.minecraft.core.particles;

/** The particle types the mod sends. */
public final class ParticleTypes {
    public static final SimpleParticleType HAPPY_VILLAGER = new SimpleParticleType();

    private ParticleTypes() {}
}
