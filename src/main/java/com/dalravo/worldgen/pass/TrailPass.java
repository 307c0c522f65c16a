package com.dalravo.worldgen.pass;

import com.dalravo.config.WorldGenConfig;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.chunk.ChunkAccess;

/**
 * Trail pass gated on the {@code trails()} setting.
 * Currently does nothing beyond the setting check.
 */
public class TrailPass {

	public static void apply(ChunkAccess chunk, WorldGenConfig cfg, MinecraftServer server) {
		// The pass returns at once unless trails are enabled.
		if (!cfg.trails()) {
			return;
		}
	}
}
