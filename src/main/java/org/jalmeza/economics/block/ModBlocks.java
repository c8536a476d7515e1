/*
 * Declares the mod's blocks in the "economics" namespace through a deferred register. Two totem
 * tiers differ only in radius and copied base properties: tier 1 covers 5×5 like stripped oak
 * wood, and tier 2 covers 9×9 like stripped acacia wood.
 */
package org.jalmeza.economics.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("economics");

    public static final DeferredBlock<CropGrowthTotemBlock> CROP_GROWTH_TOTEM_1 = BLOCKS.registerBlock(
            "crop_growth_totem_1",
            props -> new CropGrowthTotemBlock(props, 2),
            BlockBehaviour.Properties.ofFullCopy(Blocks.STRIPPED_OAK_WOOD));

    public static final DeferredBlock<CropGrowthTotemBlock> CROP_GROWTH_TOTEM_2 = BLOCKS.registerBlock(
            "crop_growth_totem_2",
            props -> new CropGrowthTotemBlock(props, 4),
            BlockBehaviour.Properties.ofFullCopy(Blocks.STRIPPED_ACACIA_WOOD));

    /**
     * Holds only static registrations, so instances are not needed.
     */
    private ModBlocks() {
    }
}
