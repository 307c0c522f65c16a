// Stand-in for the host: Minecraft's ServerLevel, its saved data and its chunk source.
package net.minecraft.server.level;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.saveddata.DimensionDataStorage;

public record ServerLevel(DimensionDataStorage m_8895_, ServerChunkCache m_7726_) implements LevelHeightAccessor {
}
