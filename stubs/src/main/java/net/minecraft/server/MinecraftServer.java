// Stand-in for the host: Minecraft's integrated server, with one world, its overworld and one connected player, the world's owner with operator rights.
package net.minecraft.server;

import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.saveddata.DimensionDataStorage;
import net.minecraftforge.server.ServerLifecycleHooks;

import java.io.File;

public class MinecraftServer {
    private final ServerLevel overworld;
    public final ServerPlayer player = new ServerPlayer(this, 4);

    public MinecraftServer(File worldFolder, long seed, ChunkGenerator generator) {
        overworld = new ServerLevel(new DimensionDataStorage(new File(worldFolder, "data")), new ServerChunkCache(generator, new RandomState(seed)));
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public void saveAll() {
        overworld.m_8895_().save();
    }

    public void stop() {
        saveAll();
        ServerLifecycleHooks.handleServerStopped(this);
    }
}
