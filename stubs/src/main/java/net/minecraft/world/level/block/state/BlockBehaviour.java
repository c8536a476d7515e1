// Stand-in for Minecraft 1.21.1 BlockBehaviour: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block.state;

/** The block base the mod names for its properties. */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** Block settings; the stand-in's blocks need none of them, so a copy is a fresh set. */
    public static class Properties {
        public static Properties of() {
            return new Properties();
        }

        public static Properties ofFullCopy(BlockBehaviour block) {
            return new Properties();
        }
    }
}
