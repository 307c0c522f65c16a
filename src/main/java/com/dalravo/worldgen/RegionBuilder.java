/*
 * Turns one region into RegionData. It samples heights, chooses river sources among the highest
 * peaks, traces each source downhill and merges the results, giving every river a width of 2.
 */
package com.dalravo.worldgen;

import com.dalravo.config.WorldGenConfig;
import com.dalravo.util.GraphUtils;
import com.dalravo.util.HeightSampler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

public class RegionBuilder {
    public static RegionData build(int regionX, int regionZ, WorldGenConfig config, MinecraftServer server) {
        ServerLevel level = server.m_129783_();
        float[] heightmap = HeightSampler.sampleRegion(regionX, regionZ, level);

        // Determine number of sources based on density
        int sourceCount = Math.max(1, (int) (config.riverDensity() * 30));
        // A riverDensity of 0.5 gives 15 sources, and anything under 1/30 still gives 1. Twice
        // that many peaks are requested, so the shuffle below has spares to pick from.
        List<int[]> peaks = GraphUtils.findLocalMaxima(heightmap, RegionData.GRID, RegionData.GRID, (int) Math.min(sourceCount * 2L, Integer.MAX_VALUE));

        // Deterministic shuffle using seed derived from region
        long seed = regionX * 341873128712L ^ regionZ * 132897987541L;
        // The seed is fixed per region, so the same region always picks the same sources from the
        // top peaks, not simply the highest ones.
        Collections.shuffle(peaks, new Random(seed));

        List<RegionData.River> rivers = new ArrayList<>();
        int count = Math.min(sourceCount, peaks.size());
        for (int i = 0; i < count; i++) {
            int[] peak = peaks.get(i);
            RegionData.River river = GraphUtils.traceDownhill(heightmap, RegionData.GRID, RegionData.GRID, peak[0], peak[1], 2);
            rivers.add(river);
        }

        List<RegionData.River> merged = GraphUtils.mergeRivers(rivers);
        long key = RegionData.keyFor(regionX, regionZ);
        return new RegionData(key, regionX, regionZ, heightmap, merged);
    }
}
