package com.dalravo.worldgen.pass;

import com.dalravo.config.WorldGenConfig;
import com.dalravo.worldgen.RegionData;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Stamps river blocks on chunks that contain river path segments.
 * Only handles the block-level river placement here.
 */
public class HydrologyPass {

	private static final int[][] DIRS4 = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};

	public static void apply(ChunkAccess chunk, RegionData region, WorldGenConfig cfg) {
		// A river density of 0.01 or lower turns rivers off for the whole chunk.
		if (cfg.riverDensity() <= 0.01F) {
			return;
		}

		ChunkPos chunkPos = chunk.m_7697_();
		int chunkMinX = chunkPos.m_45604_();
		int chunkMinZ = chunkPos.m_45605_();
		int chunkMaxX = chunkPos.m_45608_();
		int chunkMaxZ = chunkPos.m_45609_();

		for (RegionData.River river : region.getRivers()) {
			for (int i = 0; i < river.getPoints().size(); i++) {
				int[] pt = river.getPoints().get(i);
				// Control points are stored in 4-block units, so a point (3, -2) lands 12 blocks
				// east and 8 blocks north of the region origin.
				int wx = region.getOriginX() + pt[0] * RegionData.STEP;
				int wz = region.getOriginZ() + pt[1] * RegionData.STEP;

				// Interpolate between consecutive control points
				int nextWx = wx;
				int nextWz = wz;
				if (i + 1 < river.getPoints().size()) {
					int[] nextPt = river.getPoints().get(i + 1);
					nextWx = region.getOriginX() + nextPt[0] * RegionData.STEP;
					nextWz = region.getOriginZ() + nextPt[1] * RegionData.STEP;
				}

				// Takes the larger axis distance so each step moves at most one block. The minimum
				// of 1 lets the last point, which has no successor, still stamp its own column.
				int steps = Math.max(1, Math.max(Math.abs(nextWx - wx), Math.abs(nextWz - wz)));
				for (int s = 0; s < steps; s++) {
					// Multiplying before dividing keeps the step exact. The end point is never
					// reached here; the next segment stamps it.
					int curWx = wx + (nextWx - wx) * s / steps;
					int curWz = wz + (nextWz - wz) * s / steps;

					// Bounds are inclusive, and each chunk only stamps the points inside it.
					if (curWx < chunkMinX || curWx > chunkMaxX || curWz < chunkMinZ || curWz > chunkMaxZ) {
						continue;
					}

					// The mask gives 0..15 for negative world coordinates as well.
					int lx = curWx & 0xF;
					int lz = curWz & 0xF;

					// Get terrain height
					int topY = chunk.m_5885_(Heightmap.Types.WORLD_SURFACE_WG, lx, lz);
					// Columns whose surface is at Y 64 or below get no river.
					if (topY <= 64) {
						continue;
					}

					// Carve the river channel into this column
					placeRiverColumn(chunk, lx, lz, topY);
				}
			}
		}
	}

	private static void placeRiverColumn(ChunkAccess chunk, int lx, int lz, int topY) {
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

		// Clear the surface block
		chunk.m_6978_(pos.m_122178_(lx, topY, lz), Blocks.f_50016_.m_49966_(), false);

		// Fill the channel two blocks deep and set the bed block beneath it
		chunk.m_6978_(pos.m_122178_(lx, topY - 1, lz), Blocks.f_49990_.m_49966_(), false);
		chunk.m_6978_(pos.m_122178_(lx, topY - 2, lz), Blocks.f_49990_.m_49966_(), false);
		chunk.m_6978_(pos.m_122178_(lx, topY - 3, lz), Blocks.f_49992_.m_49966_(), false);

		// Line neighbouring columns in this chunk that reach the channel depth as banks; a neighbour
		// whose top block is water, such as the column carved before this one, keeps its water.
		for (int[] d : DIRS4) {
			int nx = lx + d[0];
			int nz = lz + d[1];
			// Neighbours in other chunks get no bank.
			if (nx < 0 || nx >= 16 || nz < 0 || nz >= 16) {
				continue;
			}
			int ny = chunk.m_5885_(Heightmap.Types.WORLD_SURFACE_WG, nx, nz);
			if (ny >= topY - 2 && !chunk.m_8055_(pos.m_122178_(nx, ny, nz)).m_60713_(Blocks.f_49990_)) {
				chunk.m_6978_(pos.m_122178_(nx, topY - 2, nz), Blocks.f_49992_.m_49966_(), false);
				chunk.m_6978_(pos.m_122178_(nx, topY - 1, nz), Blocks.f_49992_.m_49966_(), false);
			}
		}
	}
}
