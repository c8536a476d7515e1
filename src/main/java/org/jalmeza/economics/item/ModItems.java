/*
 * Registers the mod's items under the "economics" namespace: three harvester-hoe tiers and three
 * sell-stick tiers built from a shared properties helper, six banknotes with fixed values, and
 * block items for the two growth totem blocks. Each entry is registered as a supplier, so the item
 * objects are built only when the item registry fires. Other code reads them through the returned
 * holders' get().
 */
package org.jalmeza.economics.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jalmeza.economics.block.ModBlocks;

public final class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("economics");

    // Harvester hoes.
    public static final DeferredItem<HarvesterHoeItem> IRON_HARVESTER_HOE = hoe("iron_harvester_hoe", 250);
    public static final DeferredItem<HarvesterHoeItem> DIAMOND_HARVESTER_HOE = hoe("diamond_harvester_hoe", 1000);
    /**
     * -1 takes the unbreakable branch in properties(): no durability, a stack size of 1 and fire
     * resistance. Because it is negative, the tooltip shows "Unlimited".
     */
    public static final DeferredItem<HarvesterHoeItem> NETHERITE_HARVESTER_HOE = hoe("netherite_harvester_hoe", -1);

    // Sell sticks: same tiers as the hoes.
    public static final DeferredItem<SellStickItem> IRON_SELL_STICK = stick("iron_sell_stick", 250);
    public static final DeferredItem<SellStickItem> DIAMOND_SELL_STICK = stick("diamond_sell_stick", 1000);
    public static final DeferredItem<SellStickItem> NETHERITE_SELL_STICK = stick("netherite_sell_stick", -1);

    // Banknotes.
    public static final DeferredItem<BanknoteItem> BANKNOTE_1 = banknote("banknote_1", 1);
    public static final DeferredItem<BanknoteItem> BANKNOTE_5 = banknote("banknote_5", 5);
    public static final DeferredItem<BanknoteItem> BANKNOTE_10 = banknote("banknote_10", 10);
    public static final DeferredItem<BanknoteItem> BANKNOTE_50 = banknote("banknote_50", 50);
    public static final DeferredItem<BanknoteItem> BANKNOTE_100 = banknote("banknote_100", 100);
    public static final DeferredItem<BanknoteItem> BANKNOTE_1000 = banknote("banknote_1000", 1000);

    // Crop growth totems: block items.
    public static final DeferredItem<BlockItem> CROP_GROWTH_TOTEM_1 =
            ITEMS.registerSimpleBlockItem("crop_growth_totem_1", ModBlocks.CROP_GROWTH_TOTEM_1);
    public static final DeferredItem<BlockItem> CROP_GROWTH_TOTEM_2 =
            ITEMS.registerSimpleBlockItem("crop_growth_totem_2", ModBlocks.CROP_GROWTH_TOTEM_2);

    private ModItems() {
    }

    // uses > 0 = breaking tool with that many uses; uses < 0 = unbreakable ("unlimited").
    private static DeferredItem<HarvesterHoeItem> hoe(String name, int uses) {
        // uses is passed twice: to properties() for the durability or unbreakable settings, and to
        // the item itself so its tooltip can tell the two cases apart.
        return ITEMS.register(name, () -> new HarvesterHoeItem(properties(uses), uses));
    }

    private static DeferredItem<SellStickItem> stick(String name, int uses) {
        return ITEMS.register(name, () -> new SellStickItem(properties(uses), uses));
    }

    private static DeferredItem<BanknoteItem> banknote(String name, int value) {
        return ITEMS.register(name, () -> new BanknoteItem(new Item.Properties(), value));
    }

    private static Item.Properties properties(int uses) {
        // Always shows the enchantment glint.
        Item.Properties props = new Item.Properties()
                .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
        // A positive count becomes the max durability. For example, the iron tier gets 250, so the
        // tooltip starts at 250 / 250 and each consumeUse removes one point.
        if (uses > 0) {
            props.durability(uses);
        } else {
            // Without durability the stack is not damageable, so consumeUse never wears it down.
            // The stack size of 1 is set by hand here because durability() is not called.
            props.stacksTo(1).fireResistant();
        }
        return props;
    }
}
