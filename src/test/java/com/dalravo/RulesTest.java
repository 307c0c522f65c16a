/*
 * Tests the rules the jobs rest on: config loading from NBT, behaviour with no running server,
 * river count against density, region coordinates, cache eviction, and HydrologyPass on hand-built
 * chunks. It borrows JobsTest.HOST, so tests that stop its server restart it in a finally block.
 */
package com.dalravo;

import static com.dalravo.JobsTest.HOST;
import static org.junit.jupiter.api.Assertions.*;

import com.dalravo.config.ConfigData;
import com.dalravo.config.WorldGenConfig;
import com.dalravo.worldgen.RegionBuilder;
import com.dalravo.worldgen.RegionCache;
import com.dalravo.worldgen.RegionData;
import com.dalravo.worldgen.pass.HydrologyPass;
import host.ExampleHost;
import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraftforge.server.ServerLifecycleHooks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules, branches and error paths that the jobs rest on. */
class RulesTest {
    // One river point at grid (0, 1): world column (0, 4) on the west edge of chunk (0, 0).
    static final RegionData RIVER = new RegionData(0, 0, 0, null, List.of(new RegionData.River(List.of(new int[]{0, 1}), 2)));

    /**
     * Fills every column with stone from Y 60 up to surface inclusive, giving HydrologyPass a
     * level top whose changes column can read.
     */
    static ChunkAccess flatChunk(int surface) {
        ChunkAccess chunk = new ChunkAccess(new ChunkPos(0, 0));
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int y = 60; y <= surface; y++) chunk.m_6978_(new BlockPos(x, y, z), Blocks.STONE.m_49966_(), false);
            }
        }
        return chunk;
    }

    static List<Block> column(ChunkAccess chunk, int x, int z) {
        return IntStream.of(70, 69, 68, 67).mapToObj(y -> chunk.getBlockState(x, y, z).block()).toList();
    }

    @Test
    void missingConfigKeysFallBackToDefaultAndBothSavedLayoutsLoad() {
        assertEquals(WorldGenConfig.DEFAULT, WorldGenConfig.fromNbt(null));
        CompoundTag flat = new CompoundTag();
        flat.m_128379_("trails", false);
        // A flat tag holding only trails = false loads that value and fills each missing key,
        // giving 0.5, 0.5, true and true.
        assertEquals(new WorldGenConfig(0.5f, 0.5f, true, false, true), ConfigData.load(flat).getConfig());
        // The nested layout is whatever ConfigData itself writes, so this checks a save and load
        // round trip.
        CompoundTag nested = new ConfigData(WorldGenConfig.presetArchipelago()).m_7176_(new CompoundTag());
        assertEquals(WorldGenConfig.presetArchipelago(), ConfigData.load(nested).getConfig());
    }

    @Test
    void createStillReturnsWhenTheSendFailsAndTheWorldCreatedNextKeepsTheConfig(@TempDir File world) {
        // With the server stopped the send fails, yet Create still returns to the world screen.
        // The next server created must then start with the Wasteland config and keep it after a
        // save.
        ServerLifecycleHooks.handleServerStopped(HOST.server);
        try {
            JobsTest.openConfigScreen();
            HOST.run("click 220 45");
            assertTrue(HOST.run("click 110 210").startsWith("Create New World"));
            MinecraftServer created = new MinecraftServer(world, 42, JobsTest.generator());
            assertEquals(WorldGenConfig.presetWasteland(), ConfigData.get(created).getConfig());
            created.saveAll();
            assertEquals(WorldGenConfig.presetWasteland(), ConfigData.get(new MinecraftServer(world, 42, JobsTest.generator())).getConfig());
        } finally {
            ServerLifecycleHooks.handleServerAboutToStart(HOST.server);
        }
    }

    @Test
    void withNoServerTheChunkIsVanilla() {
        ServerLifecycleHooks.handleServerStopped(HOST.server);
        try {
            for (int x = 0; x < 32; x++) {
                // With no server running, no chunk in region (0, 0) gets any water above Y 62.
                for (int z = 0; z < 32; z++) assertEquals(0, ExampleHost.count(HOST.generate(x, z), Blocks.f_49990_.m_49966_()));
            }
        } finally {
            ServerLifecycleHooks.handleServerAboutToStart(HOST.server);
        }
    }

    @Test
    void theNumberOfRiverSourcesFollowsRiverDensity() {
        // Density 0.02 gives exactly one river and the default gives more than one; a huge density
        // still yields rivers rather than none.
        assertEquals(1, RegionBuilder.build(0, 0, new WorldGenConfig(0.02f, 0.5f, true, true, true), HOST.server).getRivers().size());
        assertTrue(RegionBuilder.build(0, 0, WorldGenConfig.DEFAULT, HOST.server).getRivers().size() > 1);
        assertFalse(RegionBuilder.build(0, 0, new WorldGenConfig(1e9f, 0.5f, true, true, true), HOST.server).getRivers().isEmpty());
    }

    @Test
    void aNegativeChunkFallsInTheRegionBelow() {
        // Regions are 32 chunks wide and use floor division: -1 / 32 floors to -1 and -33 / 32 to
        // -2, where truncation would give 0 and -1.
        RegionData region = new RegionCache().getOrBuild(new ChunkPos(-1, -33), WorldGenConfig.DEFAULT, HOST.server);
        assertEquals(List.of(-1, -2), List.of(region.getRegionX(), region.getRegionZ()));
    }

    @Test
    void theCacheKeepsTheSixtyFourRegionsUsedLast() {
        RegionCache cache = new RegionCache();
        // Region 0 is used just before each new region r. After 64 rounds, 65 regions exist, and
        // the least recently used one, region 1, is the one dropped.
        for (int r = 1; r <= 64; r++) {
            cache.getOrBuild(new ChunkPos(0, 0), WorldGenConfig.DEFAULT, HOST.server);
            cache.getOrBuild(new ChunkPos(r * 32, 0), WorldGenConfig.DEFAULT, HOST.server);
        }
        ListTag saved = cache.m_7176_(new CompoundTag()).m_128437_("regions", 10);
        Set<Integer> kept = IntStream.range(0, saved.size()).mapToObj(i -> saved.m_128728_(i).m_128451_("rx")).collect(Collectors.toSet());
        assertEquals(64, kept.size());
        assertTrue(kept.contains(0));
        assertFalse(kept.contains(1));
    }

    @Test
    void hydrologyCutsWaterTwoDeepOverSandWithBanksOnlyInsideTheChunk() {
        ChunkAccess chunk = flatChunk(70);
        HydrologyPass.apply(chunk, RIVER, WorldGenConfig.DEFAULT);
        // (0, 4) is the river column: Y 70 is cut to air, with two water blocks and then sand
        // below.
        assertEquals(List.of(Blocks.f_50016_, Blocks.f_49990_, Blocks.f_49990_, Blocks.f_49992_), column(chunk, 0, 4));
        // (1, 4) is a bank: the two blocks beside the water turn to sand and the top stays stone.
        assertEquals(List.of(Blocks.STONE, Blocks.f_49992_, Blocks.f_49992_, Blocks.STONE), column(chunk, 1, 4));
        // Column 15 stays stone, because a bank west of x = 0 falls outside this chunk and does
        // not appear on its far side.
        assertEquals(List.of(Blocks.STONE, Blocks.STONE, Blocks.STONE, Blocks.STONE), column(chunk, 15, 4));
        ChunkAccess straight = flatChunk(70);
        HydrologyPass.apply(straight, new RegionData(0, 0, 0, null, List.of(new RegionData.River(List.of(new int[]{0, 1}, new int[]{1, 1}), 2))), WorldGenConfig.DEFAULT);
        assertEquals(List.of(Blocks.f_50016_, Blocks.f_49990_, Blocks.f_49990_, Blocks.f_49992_), column(straight, 0, 4));
    }

    @Test
    void hydrologyLeavesLowColumnsAndNearZeroDensityAlone() {
        ChunkAccess low = flatChunk(64);
        HydrologyPass.apply(low, RIVER, WorldGenConfig.DEFAULT);
        // At surface 64 the river column is left untouched.
        assertSame(Blocks.STONE, low.getBlockState(0, 64, 4).block());
        ChunkAccess high = flatChunk(70);
        HydrologyPass.apply(high, RIVER, new WorldGenConfig(0.01f, 0.5f, true, true, true));
        // A density of 0.01 leaves even a high column untouched.
        assertSame(Blocks.STONE, high.getBlockState(0, 70, 4).block());
    }
}
