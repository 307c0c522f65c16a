/*
 * Keeps built regions in a SavedData-backed, access-ordered map capped at 64 entries, and builds a
 * missing region on demand through RegionBuilder. The same lock guards lookups, builds and saving,
 * because even get() reorders an access-ordered LinkedHashMap.
 */
package com.dalravo.worldgen;

import com.dalravo.config.WorldGenConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.saveddata.SavedData;

public class RegionCache extends SavedData {
    public static final String DATA_NAME = "dalravo_regions";
    private static final int MAX_CACHE_SIZE = 64;

    private final Map<Long, RegionData> cache = new LinkedHashMap<>(MAX_CACHE_SIZE, 0.75F, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Long, RegionData> eldest) {
            // Once a put brings the size to 65, the region read or written least recently is
            // dropped.
            return size() > MAX_CACHE_SIZE;
        }
    };

    public synchronized RegionData getOrBuild(ChunkPos pos, WorldGenConfig config, MinecraftServer server) {
        // Each region covers 32x32 chunks (512 blocks / 16 blocks per chunk = 32 chunks per region).
        int regionX = pos.f_45578_ >> 5;
        // An arithmetic shift floors toward negative infinity, so chunk 33 maps to region 1 and
        // chunk -1 maps to region -1.
        int regionZ = pos.f_45579_ >> 5;
        long key = RegionData.keyFor(regionX, regionZ);
        RegionData data = cache.get(key);
        if (data != null) return data;
        // The build runs inside the lock, so concurrent callers wait for it. A cached region is
        // returned whatever config is passed, and m_77762_ runs only after a new build.
        data = RegionBuilder.build(regionX, regionZ, config, server);
        cache.put(key, data);
        m_77762_();
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        synchronized (this) {
            for (RegionData data : cache.values()) {
                list.add(data.toNbt());
            }
        }
        tag.m_128365_("regions", list);
        return tag;
    }

    public static RegionCache load(CompoundTag tag) {
        RegionCache regionCache = new RegionCache();
        // 9 = list tag, 10 = compound tag
        if (tag.m_128425_("regions", 9)) {
            // Entries are put back in saved order, which is recency order, so recency survives a
            // reload; if more than 64 were saved, the earliest would be evicted.
            ListTag list = tag.m_128437_("regions", 10);
            for (int i = 0; i < list.size(); i++) {
                RegionData data = RegionData.fromNbt(list.m_128728_(i));
                regionCache.cache.put(data.getRegionKey(), data);
            }
        }
        return regionCache;
    }

    public static RegionCache get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(RegionCache::load, RegionCache::new, DATA_NAME);
    }
}
