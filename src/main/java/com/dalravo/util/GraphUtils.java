/*
 * Grid algorithms over row-major elevation arrays, with cell (x, z) at index z*w + x: depression
 * filling, peak finding, steepest-descent tracing and river joining. RegionBuilder chains
 * findLocalMaxima, traceDownhill and mergeRivers to turn a sampled heightmap into rivers, and
 * SEA_LEVEL is the cutoff for both peaks and river ends.
 */
package com.dalravo.util;

import com.dalravo.worldgen.RegionData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

public class GraphUtils {
    public static final int SEA_LEVEL = 62;
    private static final int[][] DIRS8 = {{1,0},{-1,0},{0,1},{0,-1},{1,1},{1,-1},{-1,1},{-1,-1}};

    public record Cell(int x, int z, float elevation) {}

    /**
     * Seeds all border cells at their own height, then repeatedly expands from the lowest queued
     * cell, raising each unvisited neighbour to at least that cell's filled height. An interior
     * cell at 60 beside a popped border cell at 70 becomes 70, so a pit fills to its lowest spill
     * point. Cells are marked visited when queued, so an interior cell is never queued twice.
     */
    public static float[] priorityFlood(float[] elev, int w, int h) {
        float[] filled = new float[w*h];
        boolean[] visited = new boolean[w*h];
        PriorityQueue<Cell> pq = new PriorityQueue<>(Comparator.comparingDouble(Cell::elevation));
        for (int x = 0; x < w; x++) {
            int idxTop = x;
            int idxBot = (h-1)*w + x;
            filled[idxTop] = elev[idxTop]; visited[idxTop] = true; pq.add(new Cell(x, 0, filled[idxTop]));
            filled[idxBot] = elev[idxBot]; visited[idxBot] = true; pq.add(new Cell(x, h-1, filled[idxBot]));
        }
        for (int z = 1; z < h-1; z++) {
            int idxLeft = z*w;
            int idxRight = z*w + (w-1);
            filled[idxLeft] = elev[idxLeft]; visited[idxLeft] = true; pq.add(new Cell(0, z, filled[idxLeft]));
            filled[idxRight] = elev[idxRight]; visited[idxRight] = true; pq.add(new Cell(w-1, z, filled[idxRight]));
        }
        while (!pq.isEmpty()) {
            Cell c = pq.poll();
            for (int[] d : DIRS8) {
                int nx = c.x()+d[0], nz = c.z()+d[1];
                if (nx < 0 || nx >= w || nz < 0 || nz >= h) continue;
                int nIdx = nz*w + nx;
                if (visited[nIdx]) continue;
                visited[nIdx] = true;
                filled[nIdx] = Math.max(elev[nIdx], c.elevation());
                pq.add(new Cell(nx, nz, filled[nIdx]));
            }
        }
        return filled;
    }

    /**
     * Keeps cells of at least SEA_LEVEL + 28 (90) that are strictly above all eight neighbours, so
     * a flat summit yields none. Border rows and columns are skipped to keep neighbour reads in
     * bounds. Results are sorted highest first, then cut to limit.
     */
    public static List<int[]> findLocalMaxima(float[] elev, int w, int h, int limit) {
        List<int[]> peaks = new ArrayList<>();
        for (int z = 1; z < h-1; z++) {
            for (int x = 1; x < w-1; x++) {
                float val = elev[z*w+x];
                if (val < SEA_LEVEL + 28) continue; // focus on high
                boolean isMax = true;
                for (int[] d : DIRS8) {
                    float nVal = elev[(z+d[1])*w + (x+d[0])];
                    if (nVal >= val) { isMax = false; break; }
                }
                if (isMax) peaks.add(new int[]{x,z});
            }
        }
        // Fallback if empty
        if (peaks.isEmpty()) {
            // With no strict peaks, every fourth interior cell above 67 becomes a candidate, so
            // low or flat regions still get river sources.
            for (int z = 4; z < h-4; z+=4) {
                for (int x = 4; x < w-4; x+=4) {
                    float val = elev[z*w+x];
                    if (val > SEA_LEVEL + 5) peaks.add(new int[]{x,z});
                }
            }
        }
        peaks.sort((a,b)-> Float.compare(elev[b[1]*w+b[0]], elev[a[1]*w+a[0]]));
        if (peaks.size() > limit) peaks = new ArrayList<>(peaks.subList(0, limit));
        return peaks;
    }

    /**
     * Each step moves to the lowest unvisited neighbour strictly below the current cell, with ties
     * going to the first in DIRS8 order. Tracing stops at or below SEA_LEVEL, or where no
     * neighbour is lower. The start is always in the path, so a start at 62 gives a one-point
     * river.
     */
    public static RegionData.River traceDownhill(float[] elev, int w, int h, int sx, int sz, int width) {
        List<int[]> path = new ArrayList<>();
        boolean[][] visited = new boolean[w][h];
        int cx = sx, cz = sz;
        path.add(new int[]{cx,cz});
        visited[cx][cz] = true;
        while (true) {
            float currentElev = elev[cz*w+cx];
            if (currentElev <= SEA_LEVEL) break;
            int bestX = -1, bestZ = -1; float minElev = currentElev;
            for (int[] d : DIRS8) {
                int nx = cx+d[0], nz = cz+d[1];
                if (nx < 0 || nx >= w || nz < 0 || nz >= h) continue;
                if (visited[nx][nz]) continue;
                float ne = elev[nz*w+nx];
                if (ne < minElev) { minElev = ne; bestX = nx; bestZ = nz; }
            }
            if (bestX == -1) break;
            cx = bestX; cz = bestZ; visited[cx][cz] = true; path.add(new int[]{cx,cz});
        }
        return new RegionData.River(path, width);
    }

    public static List<RegionData.River> mergeRivers(List<RegionData.River> rivers) {
        // Drop short rivers, then extend each river's end onto the first nearby point of every other river.
        List<RegionData.River> filtered = new ArrayList<>();
        for (RegionData.River r : rivers) if (r.getPoints().size() >= 8) filtered.add(r);
        // Simple O(n^2) small count
        for (int i=0;i<filtered.size();i++) {
            RegionData.River r1 = filtered.get(i);
            if (r1.getPoints().isEmpty()) continue;
            int[] end1 = r1.getPoints().get(r1.getPoints().size()-1);
            for (int j=0;j<filtered.size();j++) {
                if (i==j) continue;
                RegionData.River r2 = filtered.get(j);
                for (int[] pt2 : r2.getPoints()) {
                    int dx = end1[0]-pt2[0];
                    int dz = end1[1]-pt2[1];
                    // A squared distance of at most 16 means within 4 cells: end (10,10) and point
                    // (12,13) give 4 + 9 = 13, so (12,13) is appended to r1. The break limits this
                    // to one point per other river.
                    if (dx*dx+dz*dz <= 16) { // join tributary r1 onto main r2
                        r1.getPoints().add(new int[]{pt2[0],pt2[1]});
                        break;
                    }
                }
            }
        }
        return filtered;
    }
}
