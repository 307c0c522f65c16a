/*
 * Creates the mod's single SimpleChannel and registers ConfigPayload on it; register() must run
 * before any ConfigPayload is sent or received.
 */
package com.dalravo.network;

import com.dalravo.DalraVo;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both acceptance predicates require the peer to report exactly "1", so a peer reporting any
     * other version string is refused.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("dalravo", "main"),
        () -> PROTOCOL_VERSION,
        v -> PROTOCOL_VERSION.equals(v),
        v -> PROTOCOL_VERSION.equals(v)
    );

    public static void register() {
        // Discriminator 0 identifies ConfigPayload on this channel and ties it to its encode,
        // decode and handle methods.
        INSTANCE.registerMessage(
            0,
            ConfigPayload.class,
            ConfigPayload::encode,
            ConfigPayload::decode,
            ConfigPayload::handle
        );
        DalraVo.LOGGER.info("DalraVo network registered.");
    }
}
