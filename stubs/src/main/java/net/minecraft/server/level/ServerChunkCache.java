// Stand-in for the host: Minecraft's ServerChunkCache, its generator and random state.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

public record ServerChunkCache(ChunkGenerator m_8481_, RandomState m_214994_) {
}
