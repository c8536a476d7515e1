/*
 * Constructed once by NeoForge with the mod event bus, it binds the deferred block, item and tab
 * registers to that bus and puts every other listener on the game bus, NeoForge.EVENT_BUS. Saved
 * config and shop data are read when a server starts, and the three command sets are added
 * whenever commands are registered.
 */
package org.jalmeza.economics;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.jalmeza.economics.auction.AuctionEvents;
import org.jalmeza.economics.block.ModBlocks;
import org.jalmeza.economics.chestshop.ChestShopHandler;
import org.jalmeza.economics.command.AuctionCommands;
import org.jalmeza.economics.command.EconomicsCommands;
import org.jalmeza.economics.command.HoloCommands;
import org.jalmeza.economics.config.EconomicsConfig;
import org.jalmeza.economics.economy.EconomyEvents;
import org.jalmeza.economics.hologram.HologramEvents;
import org.jalmeza.economics.item.HarvesterEvents;
import org.jalmeza.economics.item.ModItems;
import org.jalmeza.economics.item.ModTabs;
import org.jalmeza.economics.shop.ShopManager;
import org.slf4j.Logger;

/**
 * Mod entry point: registers blocks, items and creative tabs, hooks the server
 * lifecycle and commands, and wires up the event handlers of each subsystem.
 */
@Mod("economics")
public class Economics {
    public static final String MOD_ID = "economics";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Economics(IEventBus modEventBus) {
        // Deferred registers
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModTabs.TABS.register(modEventBus);

        // Server lifecycle
        NeoForge.EVENT_BUS.addListener(this::onServerStarting);
        NeoForge.EVENT_BUS.addListener(this::onRegisterCommands);

        // Subsystems
        NeoForge.EVENT_BUS.register(new ChestShopHandler());
        NeoForge.EVENT_BUS.register(new HarvesterEvents());
        NeoForge.EVENT_BUS.register(new HologramEvents());
        NeoForge.EVENT_BUS.register(new EconomyEvents());
        NeoForge.EVENT_BUS.register(new AuctionEvents());
    }

    private void onServerStarting(ServerStartingEvent event) {
        // Runs on each server start, so the data is read again whenever a world is opened.
        EconomicsConfig.load();
        ShopManager.load();
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        EconomicsCommands.register(event.getDispatcher());
        HoloCommands.register(event.getDispatcher());
        AuctionCommands.register(event.getDispatcher());
    }
}
