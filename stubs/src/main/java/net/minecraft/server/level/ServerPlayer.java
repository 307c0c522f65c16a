// Stand-in for the host: Minecraft's ServerPlayer, connected to its server with a permission level (operators have 2 or more).
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;

public record ServerPlayer(MinecraftServer m_20194_, int permissionLevel) {
    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }
}
