/*
 * Client-only hook that puts a button in the top-right corner of the vanilla create-world screen,
 * and the button opens WorldGenConfigScreen. The class is subscribed on the mod bus, where the
 * client setup event arrives. That handler then attaches onScreenInit to the Forge bus by hand,
 * because screen events are posted there.
 */
package com.dalravo.client;

import com.dalravo.DalraVo;
import com.dalravo.client.screen.WorldGenConfigScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = DalraVo.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientSetup {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        MinecraftForge.EVENT_BUS.addListener(ClientSetup::onScreenInit);
        DalraVo.LOGGER.info("DalraVo client setup complete.");
    }

    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof CreateWorldScreen screen) {
            int buttonWidth = 120;
            int buttonHeight = 20;
            // The button's right edge sits 10 pixels inside the screen's width, e.g. width 854
            // gives x = 854 - 120 - 10 = 724.
            int x = screen.f_96543_ - buttonWidth - 10;
            int y = 10; // Top-right corner

            // The create screen is passed as parent, so Done or Cancel on the config screen
            // returns to it.
            Button button = Button.m_253074_(
                    Component.m_237115_("dalravo.button.open"),
                    b -> Minecraft.m_91087_().m_91152_(new WorldGenConfigScreen(screen))
            ).m_252987_(x, y, buttonWidth, buttonHeight).m_253136_();

            event.addListener(button);
        }
    }
}
