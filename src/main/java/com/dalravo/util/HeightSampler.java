/*
 * Builds a region's coarse heightmap by asking the level's chunk generator for the
 * Heightmap.Types.WORLD_SURFACE_WG height every STEP blocks across the region, starting at the
 * region's block origin.
 */
package com.dalravo.util;

import com.dalravo.worldgen.RegionData;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class HeightSampler {
    public static float[] sampleRegion(int regionX, int regionZ, ServerLevel level) {
        ChunkGenerator chunkGenerator = level.m_7726_().m_8481_();
        RandomState randomState = level.m_7726_().m_214994_();

        int originX = regionX * RegionData.SIZE;
        int originZ = regionZ * RegionData.SIZE;

        float[] heightmap = new float[RegionData.GRID * RegionData.GRID];

        for (int gz = 0; gz < RegionData.GRID; gz++) {
            for (int gx = 0; gx < RegionData.GRID; gx++) {
                // Samples start at the origin and stop one step short of the far edge, so regionX
                // = -1 gives x from -512 to -4. Storing at gz*GRID + gx matches the z*w + x layout
                // that GraphUtils expects.
                int wx = originX + gx * RegionData.STEP;
                int wz = originZ + gz * RegionData.STEP;
                int y = chunkGenerator.m_214096_(wx, wz, Heightmap.Types.WORLD_SURFACE_WG, level, randomState);
                heightmap[gz * RegionData.GRID + gx] = y;
            }
        }
        return heightmap;
    }
}
