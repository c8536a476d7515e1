/*
 * Registers one creative tab, "selling", under the economics namespace. Its title is a translation
 * key, its icon is the diamond sell stick, and it lists every item from ModItems in a fixed order.
 * The builder and the icon are suppliers, so the item holders are resolved only after the items
 * are registered.
 */
package org.jalmeza.economics.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModTabs {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "economics");

    /**
     * This holder's get() only works once the creative-tab registry has fired.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> SELLING = TABS.register("selling",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.economics.selling"))
                    .icon(() -> new ItemStack(ModItems.DIAMOND_SELL_STICK.get()))
                    .displayItems((parameters, output) -> {
                        // The order items are added is the order they are shown: hoes by tier,
                        // then sell sticks, then totems, then banknotes from lowest to highest
                        // value.
                        output.accept(ModItems.IRON_HARVESTER_HOE.get());
                        output.accept(ModItems.DIAMOND_HARVESTER_HOE.get());
                        output.accept(ModItems.NETHERITE_HARVESTER_HOE.get());
                        output.accept(ModItems.IRON_SELL_STICK.get());
                        output.accept(ModItems.DIAMOND_SELL_STICK.get());
                        output.accept(ModItems.NETHERITE_SELL_STICK.get());
                        output.accept(ModItems.CROP_GROWTH_TOTEM_1.get());
                        output.accept(ModItems.CROP_GROWTH_TOTEM_2.get());
                        output.accept(ModItems.BANKNOTE_1.get());
                        output.accept(ModItems.BANKNOTE_5.get());
                        output.accept(ModItems.BANKNOTE_10.get());
                        output.accept(ModItems.BANKNOTE_50.get());
                        output.accept(ModItems.BANKNOTE_100.get());
                        output.accept(ModItems.BANKNOTE_1000.get());
                    })
                    .build()
    );

    private ModTabs() {
    }
}
