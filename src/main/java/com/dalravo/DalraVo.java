/*
 * Forge builds this entry point for the mod id dalravo. The constructor attaches common setup and
 * the registry to the mod event bus and registers the instance on the global Forge bus. Common
 * setup then registers the network channel.
 */
package com.dalravo;

import com.mojang.logging.LogUtils;
import com.dalravo.network.NetworkHandler;
import com.dalravo.registry.ModRegistry;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod("dalravo")
public class DalraVo {

    public static final String MODID = "dalravo";
    public static final Logger LOGGER = LogUtils.getLogger();

    public DalraVo() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);

        ModRegistry.register(modEventBus);

        MinecraftForge.EVENT_BUS.register(this);

        LOGGER.info("DalraVo initialized.");
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers NetworkHandler.register to the main thread, after the parallel setup
        // phase.
        event.enqueueWork(NetworkHandler::register);
        LOGGER.info("DalraVo common setup complete.");
    }
}
