// Stand-in for Minecraft 1.21.1 BuiltInRegistries: plain behaviour for this mod's calls; not the real code.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** The global registries; the vanilla blocks and items are put in on first use. */
public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB);

    static {
        Blocks.bootstrap();
        Items.bootstrap();
    }

    private BuiltInRegistries() {}
}
