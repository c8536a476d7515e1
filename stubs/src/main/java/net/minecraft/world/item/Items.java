// Stand-in for Minecraft 1.21.1 Items: plain behaviour for this mod's calls; not the real code.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** The vanilla items: those the mod names, those of the default shops and config, and the crops' produce. */
public final class Items {
    static {
        Blocks.bootstrap(); // block items need their blocks
    }

    public static final Item AIR = item("air");
    public static final Item ARROW = item("arrow");
    public static final Item BARRIER = item("barrier");
    public static final Item EMERALD_BLOCK = item("emerald_block");
    public static final Item ENDER_CHEST = item("ender_chest");
    public static final Item GRAY_STAINED_GLASS_PANE = item("gray_stained_glass_pane");
    public static final Item LIME_CONCRETE = item("lime_concrete");
    public static final Item LIME_STAINED_GLASS_PANE = item("lime_stained_glass_pane");
    public static final Item REDSTONE_BLOCK = item("redstone_block");
    public static final Item RED_CONCRETE = item("red_concrete");
    public static final Item RED_STAINED_GLASS_PANE = item("red_stained_glass_pane");
    public static final Item WRITABLE_BOOK = item("writable_book");

    /** Items without a block of their own. */
    private static final String PLAIN = "baked_potato beetroot birch_log blaze_rod bone bookshelf bread bricks carrot coal"
            + " cobblestone comparator cooked_beef cooked_chicken cooked_porkchop dark_oak_log deepslate_bricks diamond"
            + " dispenser dropper emerald enchanted_golden_apple ender_pearl ghast_tear glass gold_ingot golden_apple"
            + " golden_carrot green_stained_glass_pane gunpowder honey_block hopper iron_door iron_ingot lapis_lazuli lever"
            + " light_blue_stained_glass_pane magma_cream melon_slice oak_door oak_log observer orange_stained_glass_pane"
            + " piston potato purple_stained_glass_pane raw_copper redstone redstone_torch repeater rotten_flesh sea_lantern"
            + " shulker_shell slime_block smooth_stone spider_eye spruce_log sticky_piston stone_bricks stone_button string"
            + " target tinted_glass wheat wheat_seeds yellow_stained_glass_pane beetroot_seeds cocoa_beans sweet_berries";
    /** Blocks whose item has the block's id. */
    private static final String BLOCKS = "chest stone dirt sand pumpkin melon sugar_cane cactus bamboo kelp barrel"
            + " shulker_box oak_sign nether_wart stripped_oak_wood stripped_acacia_wood";

    static {
        // These become plain Item objects with the default stack size of 64, unlike Minecraft,
        // where bookshelf or hopper, for example, is a BlockItem and ender pearls stack only to
        // 16.
        for (String name : PLAIN.split(" ")) item(name);
        BuiltInRegistries.ITEM.register(id("iron_pickaxe"), new Item(new Item.Properties().durability(250)));
        for (String name : BLOCKS.split(" ")) {
            Block block = BuiltInRegistries.BLOCK.get(id(name));
            // Each of these stacks to 64 here; in Minecraft a shulker box stacks to 1 and an oak
            // sign to 16.
            BuiltInRegistries.ITEM.register(id(name), new BlockItem(block, new Item.Properties()));
        }
    }

    public static final Item CHEST = BuiltInRegistries.ITEM.get(id("chest"));

    private Items() {}

    /** Loading this class registers the vanilla items; {@link net.minecraft.server.Bootstrap} calls it once. */
    public static void bootstrap() {
    }

    private static ResourceLocation id(String name) {
        return ResourceLocation.fromNamespaceAndPath("minecraft", name);
    }

    private static Item item(String name) {
        return BuiltInRegistries.ITEM.register(id(name), new Item(new Item.Properties()));
    }
}
