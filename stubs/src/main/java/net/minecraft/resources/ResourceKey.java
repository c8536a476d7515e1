// Stand-in for Minecraft 1.21.1 ResourceKey: plain behaviour for this mod's calls; not the real code.
package net.minecraft.resources;

import net.minecraft.core.Registry;

/** An id inside a given registry, e.g. the dimension {@code minecraft:overworld}. */
public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new ResourceKey<>(registry.location(), location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
        return new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "root"), location);
    }
}
