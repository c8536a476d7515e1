// Stand-in for NeoForge 21.1 ExplosionEvent: plain behaviour for this mod's calls; not the real code.
package net.neoforged.neoforge.event.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

/** An explosion in a level. */
public abstract class ExplosionEvent extends Event {
    private final Level level;

    protected ExplosionEvent(Level level) {
        this.level = level;
    }

    public Level getLevel() { return level; }

    /** The explosion is about to remove blocks; listeners may take positions out of the list. */
    public static class Detonate extends ExplosionEvent {
        private final List<BlockPos> affectedBlocks;

        public Detonate(Level level, List<BlockPos> affectedBlocks) {
            super(level);
            this.affectedBlocks = affectedBlocks;
        }

        public List<BlockPos> getAffectedBlocks() { return affectedBlocks; }
    }
}
