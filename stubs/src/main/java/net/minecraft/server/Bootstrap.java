// Stand-in for Minecraft 1.21.1 Bootstrap: plain behaviour for this mod's calls; not the real code.
package net.minecraft.server;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/** Puts the vanilla blocks and items into the registries, before any mod loads. */
public final class Bootstrap {
    private Bootstrap() {}

    public static void bootStrap() {
        Blocks.bootstrap();
        Items.bootstrap();
    }
}
