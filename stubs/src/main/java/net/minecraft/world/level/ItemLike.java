// Stand-in for Minecraft 1.21.1 ItemLike: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Anything that stands for an item. */
public interface ItemLike {
    Item asItem();
}
