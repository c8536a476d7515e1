// Stand-in for Minecraft 1.21.1 TagKey: plain behaviour for this mod's calls; not the real code.
package net.minecraft.tags;

import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

/** A named tag; its members are the values its test accepts. */
public record TagKey<T>(ResourceLocation location, Predicate<T> members) {
    public boolean contains(T value) {
        return members.test(value);
    }
}
