package com.dalravo.worldgen.pass;

import com.dalravo.config.WorldGenConfig;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.chunk.ChunkAccess;

/**
 * Structure pass gated on the villagesNearWater setting.
 * Currently does nothing beyond the setting check.
 */
public class StructurePass {

	public static void apply(ChunkAccess chunk, WorldGenConfig cfg, MinecraftServer server) {
		// The pass returns at once unless villagesNearWater is enabled.
		if (!cfg.villagesNearWater()) {
			return;
		}
	}
}
