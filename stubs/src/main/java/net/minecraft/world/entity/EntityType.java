// Stand-in for Minecraft 1.21.1 EntityType: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.level.Level;

/** A kind of entity and how to make one. */
public final class EntityType<T extends Entity> {
    public static final EntityType<Display.TextDisplay> TEXT_DISPLAY = new EntityType<>(Display.TextDisplay::new);

    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(BiFunction<EntityType<T>, Level, T> factory) {
        this.factory = factory;
    }

    /** A new entity of this type, not yet added to the level. */
    public T create(Level level) {
        return factory.apply(this, level);
    }
}
