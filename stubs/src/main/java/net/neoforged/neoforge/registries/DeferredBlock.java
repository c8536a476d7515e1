// Stand-in for NeoForge 21.1 DeferredBlock: plain behaviour for this mod's calls; not the real code.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

/** A deferred block; as an item it is its block item. */
public class DeferredBlock<T extends Block> extends DeferredHolder<Block, T> implements ItemLike {
    DeferredBlock(ResourceLocation id) {
        super(id);
    }

    @Override public Item asItem() { return get().asItem(); }
}
