/*
 * Checks GraphUtils on tiny hand-built grids whose answers can be traced by hand; cell (x, z) sits
 * at z * width + x, as the index comments show.
 */
package com.dalravo;

import static org.junit.jupiter.api.Assertions.*;

import com.dalravo.util.GraphUtils;
import com.dalravo.worldgen.RegionData;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class GraphUtilsTest {
    /**
     * int arrays compare by identity, so points become "x,z" strings before the lists are
     * compared.
     */
    static List<String> points(List<int[]> points) {
        return points.stream().map(p -> p[0] + "," + p[1]).toList();
    }

    static RegionData.River river(int x0, int z0, int dx, int dz, int length) {
        List<int[]> points = new ArrayList<>();
        for (int i = 0; i < length; i++) points.add(new int[]{x0 + dx * i, z0 + dz * i});
        return new RegionData.River(points, 2);
    }

    @Test
    void priorityFloodRaisesAPitToItsRimAndLeavesTheRest() {
        // The centre 1 is below all eight neighbours; the lowest of them, 5, sets its new height,
        // and no other cell changes.
        float[] elevation = {5, 6, 7, 8, 1, 9, 10, 11, 12};
        assertArrayEquals(new float[]{5, 6, 7, 8, 5, 9, 10, 11, 12}, GraphUtils.priorityFlood(elevation, 3, 3));
    }

    @Test
    void findLocalMaximaKeepsStrictHighPeaksByHeightUpToTheLimit() {
        float[] elevation = new float[25];
        elevation[6] = 95;   // (1,1)
        elevation[18] = 100; // (3,3)
        elevation[8] = 89;   // (3,1): too low
        elevation[16] = 96;  // (1,3) and (2,3): a plateau, no strict peak
        elevation[17] = 96;
        // Limit 5 returns both strict peaks, highest first; limit 1 keeps only the 100.
        assertEquals(List.of("3,3", "1,1"), points(GraphUtils.findLocalMaxima(elevation, 5, 5, 5)));
        assertEquals(List.of("3,3"), points(GraphUtils.findLocalMaxima(elevation, 5, 5, 1)));
    }

    @Test
    void findLocalMaximaFallsBackToTheGridAboveSeaLevel() {
        float[] elevation = new float[13 * 13];
        elevation[8 * 13 + 8] = 68;
        elevation[4 * 13 + 4] = 70;
        elevation[4 * 13 + 8] = 67;
        assertEquals(List.of("4,4", "8,8"), points(GraphUtils.findLocalMaxima(elevation, 13, 13, 10)));
    }

    @Test
    void traceDownhillStopsAtSeaLevelAndAtALocalMinimum() {
        // The last argument becomes the river's width; the trace runs 100, 80, 62 and stops before
        // 50.
        RegionData.River toSea = GraphUtils.traceDownhill(new float[]{100, 80, 62, 50}, 4, 1, 0, 0, 3);
        assertEquals(List.of("0,0", "1,0", "2,0"), points(toSea.getPoints()));
        assertEquals(3, toSea.getWidth());
        // Here 80 is below both neighbours, 100 and 90, so the trace ends there and never reaches
        // 70.
        assertEquals(List.of("0,0", "1,0"), points(GraphUtils.traceDownhill(new float[]{100, 80, 90, 70}, 4, 1, 0, 0, 2).getPoints()));
    }

    @Test
    void mergeRiversDropsShortOnesAndJoinsAnEndToARiverWithinFour() {
        RegionData.River tributary = river(0, 0, 1, 0, 8);
        RegionData.River main = river(11, 0, 0, 1, 8);
        List<RegionData.River> merged = GraphUtils.mergeRivers(new ArrayList<>(List.of(tributary, river(0, 20, 1, 0, 7), main)));
        assertEquals(List.of(tributary, main), merged);
        // The tributary's end (7,0) lies four from main's start (11,0), so (11,0) becomes its
        // ninth point, while main keeps its eight.
        assertEquals("11,0", points(tributary.getPoints()).get(8));
        assertEquals(8, main.getPoints().size());
    }
}
