// Stand-in for Minecraft 1.21.1 HolderLookup: plain behaviour for this mod's calls; not the real code.
package net.minecraft.core;

/** Registry access handed to save and load; the stand-in's registries are global, so it carries nothing. */
public interface HolderLookup {
    interface Provider {
    }
}
