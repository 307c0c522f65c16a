/*
 * Holds one 512-block region: its packed key, its coordinates, a 128 by 128 grid of heights
 * sampled every 4 blocks, and its rivers as lists of grid points, plus the NBT conversion
 * RegionCache uses for saving. Getters hand out the stored array and lists themselves, so any
 * change a caller makes lands in the region.
 */
package com.dalravo.worldgen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class RegionData {
    public static final int VERSION = 1;
    public static final int SIZE = 512; // blocks per side
    public static final int STEP = 4;
    public static final int GRID = SIZE / STEP; // 128

    private final long regionKey;
    private final int regionX;
    private final int regionZ;
    private final int originX;
    private final int originZ;
    private final float[] heightmap;
    private final List<River> rivers;

    public RegionData(long regionKey, int regionX, int regionZ, float[] heightmap, List<River> rivers) {
        this.regionKey = regionKey;
        this.regionX = regionX;
        this.regionZ = regionZ;
        this.originX = regionX * SIZE;
        this.originZ = regionZ * SIZE;
        // A null heightmap becomes a zeroed GRID*GRID array and null rivers an empty list, so the
        // getters never return null.
        this.heightmap = heightmap != null ? heightmap : new float[GRID * GRID];
        this.rivers = rivers != null ? rivers : new ArrayList<>();
    }

    public static long keyFor(int rx, int rz) {
        // rx fills the high 32 bits and rz the low 32. The mask stops a negative rz from
        // sign-extending over rx, so (1, -1) packs to 0x00000001FFFFFFFF rather than -1.
        return ((long) rx << 32) | (rz & 0xFFFFFFFFL);
    }

    public long getRegionKey() { return regionKey; }
    public int getRegionX() { return regionX; }
    public int getRegionZ() { return regionZ; }
    public int getOriginX() { return originX; }
    public int getOriginZ() { return originZ; }
    public float[] getHeightmap() { return heightmap; }
    public List<River> getRivers() { return rivers; }

    public CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("version", VERSION);
        tag.m_128356_("key", regionKey);
        tag.m_128405_("rx", regionX);
        tag.m_128405_("rz", regionZ);
        // Heights are stored as raw float bits in an int array, so a save and load round trip
        // restores them exactly.
        int[] raw = new int[heightmap.length];
        for (int i = 0; i < heightmap.length; i++) {
            raw[i] = Float.floatToIntBits(heightmap[i]);
        }
        tag.m_128385_("heightmap", raw);
        ListTag riversTag = new ListTag();
        for (River river : rivers) {
            riversTag.add(river.toNbt());
        }
        tag.m_128365_("rivers", riversTag);
        return tag;
    }

    public static RegionData fromNbt(CompoundTag tag) {
        long key = tag.m_128454_("key");
        int rx = tag.m_128451_("rx");
        int rz = tag.m_128451_("rz");
        float[] heights = new float[GRID * GRID];
        if (tag.m_128441_("heightmap")) {
            int[] raw = tag.m_128465_("heightmap");
            // Only as many heights as both arrays hold are copied, so a shorter saved array leaves
            // trailing zeros and a longer one is cut to GRID*GRID.
            int len = Math.min(raw.length, heights.length);
            for (int i = 0; i < len; i++) {
                heights[i] = Float.intBitsToFloat(raw[i]);
            }
        }
        List<River> rivers = new ArrayList<>();
        // 9 = list tag, 10 = compound tag
        if (tag.m_128425_("rivers", 9)) {
            ListTag list = tag.m_128437_("rivers", 10);
            for (int i = 0; i < list.size(); i++) {
                rivers.add(River.fromNbt(list.m_128728_(i)));
            }
        }
        // The stored key is used as read, not recomputed from rx and rz, while the origins are
        // derived again from rx and rz.
        return new RegionData(key, rx, rz, heights, rivers);
    }

    public static class River {
        /**
         * Coordinates are grid cells, not blocks, and one cell spans STEP blocks.
         */
        private final List<int[]> points; // [x,z]
        private final int width;

        public River(List<int[]> points, int width) {
            this.points = points != null ? points : new ArrayList<>();
            this.width = width;
        }

        public List<int[]> getPoints() { return points; }
        public int getWidth() { return width; }

        public CompoundTag toNbt() {
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("width", width);
            ListTag pts = new ListTag();
            for (int[] pt : points) {
                CompoundTag pTag = new CompoundTag();
                pTag.m_128405_("x", pt[0]);
                pTag.m_128405_("z", pt[1]);
                pts.add(pTag);
            }
            tag.m_128365_("points", pts);
            return tag;
        }

        public static River fromNbt(CompoundTag tag) {
            int width = tag.m_128451_("width");
            List<int[]> points = new ArrayList<>();
            // A missing or wrong-typed points list yields a river with no points.
            if (tag.m_128425_("points", 9)) {
                ListTag pts = tag.m_128437_("points", 10);
                for (int i = 0; i < pts.size(); i++) {
                    CompoundTag p = pts.m_128728_(i);
                    points.add(new int[]{p.m_128451_("x"), p.m_128451_("z")});
                }
            }
            return new River(points, width);
        }
    }
}
