// Stand-in for Minecraft 1.21.1 BlockTags: plain behaviour for this mod's calls; not the real code.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.StemBlock;

/** Block tags the mod names. */
public final class BlockTags {
    /** Wheat, carrots, potatoes, beetroots and the stems. */
    public static final TagKey<Block> CROPS = new TagKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "crops"),
            b -> b instanceof CropBlock || b instanceof StemBlock);

    private BlockTags() {}
}
