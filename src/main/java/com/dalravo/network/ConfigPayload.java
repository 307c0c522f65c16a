/*
 * Carries a WorldGenConfig over the network as one NBT compound. encode writes config.toNbt() and
 * decode rebuilds the config with WorldGenConfig.fromNbt, so both depend on the same tag layout.
 * handle stores a received config through ConfigData for the sender's server.
 */
package com.dalravo.network;

import com.dalravo.config.ConfigData;
import com.dalravo.config.WorldGenConfig;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ConfigPayload {
    private final WorldGenConfig config;

    public ConfigPayload(WorldGenConfig config) {
        this.config = config;
    }

    public WorldGenConfig getConfig() { return config; }

    public static void encode(ConfigPayload msg, FriendlyByteBuf buf) {
        buf.m_130079_(msg.config.toNbt());
    }

    public static ConfigPayload decode(FriendlyByteBuf buf) {
        CompoundTag tag = buf.m_130260_();
        return new ConfigPayload(WorldGenConfig.fromNbt(tag));
    }

    public static void handle(ConfigPayload msg, Supplier<NetworkEvent.Context> ctx) {
        // The check and the write run later through enqueueWork, but setPacketHandled below runs
        // first, so the packet counts as handled even when the check rejects it.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // The config is server-wide, so only an operator may change it.
            if (player != null && player.m_20194_() != null && player.m_20310_(2)) {
                ConfigData.get(player.m_20194_()).setConfig(msg.config);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
