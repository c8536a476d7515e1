// Stand-in for Minecraft 1.21.1 Blocks: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** The vanilla blocks of the stand-in's world. */
public final class Blocks {
    public static final Block AIR = register("air", Block::new);
    public static final Block STONE = register("stone", Block::new);
    public static final Block DIRT = register("dirt", Block::new);
    /**
     * Farmland is a plain block here with no moisture, unlike Minecraft's farmland, which dries
     * out and can turn to dirt.
     */
    public static final Block FARMLAND = register("farmland", Block::new);
    /**
     * Sand here is a plain block that never falls, unlike Minecraft's sand.
     */
    public static final Block SAND = register("sand", Block::new);
    public static final Block WATER = register("water", LiquidBlock::new);
    public static final Block WHEAT = register("wheat", p -> new CropBlock(p, "wheat", "wheat_seeds"));
    public static final Block CARROTS = register("carrots", p -> new CropBlock(p, "carrot", "carrot"));
    public static final Block POTATOES = register("potatoes", p -> new CropBlock(p, "potato", "potato"));
    public static final Block BEETROOTS = register("beetroots", p -> new CropBlock(p, IntegerProperty.create("age", 0, 3), "beetroot", "beetroot_seeds"));
    public static final Block NETHER_WART = register("nether_wart", NetherWartBlock::new);
    public static final Block COCOA = register("cocoa", CocoaBlock::new);
    public static final Block SWEET_BERRY_BUSH = register("sweet_berry_bush", SweetBerryBushBlock::new);
    public static final Block PUMPKIN = register("pumpkin", Block::new);
    public static final Block MELON = register("melon", p -> new Block(p) {
        @Override protected List<ItemStack> drops(BlockState state) { // 3-7 slices
            return List.of(new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("minecraft", "melon_slice")),
                    ThreadLocalRandom.current().nextInt(3, 8)));
        }
    });
    public static final Block PUMPKIN_STEM = register("pumpkin_stem", StemBlock::new);
    public static final Block MELON_STEM = register("melon_stem", StemBlock::new);
    public static final Block SUGAR_CANE = register("sugar_cane", SugarCaneBlock::new);
    public static final Block CACTUS = register("cactus", CactusBlock::new);
    /**
     * Bamboo is a plain block in this stub and never grows, unlike Minecraft, where it is a stalk
     * block that grows taller on random ticks.
     */
    public static final Block BAMBOO = register("bamboo", Block::new);
    public static final Block KELP = register("kelp", KelpBlock::new);
    public static final Block KELP_PLANT = register("kelp_plant", KelpPlantBlock::new);
    public static final Block CHEST = register("chest", ChestBlock::new);
    public static final Block BARREL = register("barrel", BarrelBlock::new);
    public static final Block SHULKER_BOX = register("shulker_box", ShulkerBoxBlock::new);
    public static final Block OAK_SIGN = register("oak_sign", StandingSignBlock::new);
    public static final Block OAK_WALL_SIGN = register("oak_wall_sign", WallSignBlock::new);
    public static final Block STRIPPED_OAK_WOOD = register("stripped_oak_wood", Block::new);
    public static final Block STRIPPED_ACACIA_WOOD = register("stripped_acacia_wood", Block::new);

    private Blocks() {}

    /** Loading this class registers the vanilla blocks; {@link net.minecraft.server.Bootstrap} calls it once. */
    public static void bootstrap() {
    }

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.fromNamespaceAndPath("minecraft", name), factory.apply(new BlockBehaviour.Properties()));
    }
}
