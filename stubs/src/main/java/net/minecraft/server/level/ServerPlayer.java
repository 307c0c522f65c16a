// Stand-in for the host: Minecraft's ServerPlayer, connected to its server.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;

public record ServerPlayer(MinecraftServer m_20194_) {
}
