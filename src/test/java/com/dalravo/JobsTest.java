/*
 * Drives the mod end to end through ExampleHost, which loads it and starts a world once, when this
 * class is first initialised. Tests click the GUI at fixed coordinates and read each screen back
 * as the lines GuiGraphics records. They then look at the server's ConfigData, RegionCache and
 * generated chunks. Every test shares HOST and its server, and RulesTest uses it too. A test that
 * depends on the stored config therefore sets it first rather than trusting what an earlier test
 * left.
 */
package com.dalravo;

import static org.junit.jupiter.api.Assertions.*;

import com.dalravo.client.screen.WorldGenConfigScreen;
import com.dalravo.config.ConfigData;
import com.dalravo.config.WorldGenConfig;
import com.dalravo.network.ConfigPayload;
import com.dalravo.worldgen.RegionCache;
import com.dalravo.worldgen.RegionData;
import com.dalravo.worldgen.ShaperChunkGenerator;
import com.google.gson.JsonPrimitive;
import host.ExampleHost;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test a job of shared/JOBS.md, through the mod as the example host loads it. */
class JobsTest {
    static final ExampleHost HOST = start();

    /**
     * A static initializer cannot throw checked exceptions, so failures are rethrown unchecked.
     * loadMod runs first because the host's constructor looks its generator codec up in the
     * registry.
     */
    static ExampleHost start() {
        try {
            ExampleHost.loadMod();
            return new ExampleHost(Files.createTempDirectory("world").toFile(), 42);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * (300, 15) falls inside the World Generation button at 297, 10, 120x20, so the returned text
     * is the screen that button opens.
     */
    static String openConfigScreen() {
        Minecraft.m_91087_().m_91152_(new CreateWorldScreen());
        return HOST.run("click 300 15");
    }

    /**
     * Takes the same chain ExampleHost.generate takes from the host's server to the generator that
     * fills chunks.
     */
    static ChunkGenerator generator() {
        return HOST.server.m_129783_().m_7726_().m_8481_();
    }

    @Test
    void loadingRegistersTheShaperGenerator() {
        // The host builds its generator from the first preset in the normal world_preset tag, so
        // the second check also shows that this preset uses the shaper.
        assertSame(ShaperChunkGenerator.CODEC, Registry.of(Registries.f_256783_).get(new ResourceLocation("dalravo:shaper")));
        assertInstanceOf(ShaperChunkGenerator.class, generator());
    }

    @Test
    void commonSetupRegistersConfigPayloadOnTheChannel() {
        assertSame(ConfigPayload.class, NetworkRegistry.findTarget(new ResourceLocation("dalravo:main")).messageType(0));
    }

    @Test
    void onlyTheCreateWorldScreenGetsTheButton() {
        Minecraft.m_91087_().m_91152_(new CreateWorldScreen());
        assertEquals("Create New World (centred at 213, 20)\n[World Generation...] at 297, 10, 120x20", ExampleHost.screen());
        Minecraft.m_91087_().m_91152_(new WorldGenConfigScreen(null));
        assertFalse(ExampleHost.screen().contains("[World Generation...]"));
    }

    @Test
    void theButtonOpensTheConfigScreen() {
        // These are the click targets used below: (220,45) Wasteland, (163,80) Rivers, (150,135)
        // Villages near water, (150,160) Trails, (110,210) Create and (220,210) Cancel.
        assertEquals("""
                DalraVo World Generation (centred at 213, 16)
                [Realism] at 63, 40, 72x20
                [Archipelago] at 139, 40, 72x20
                [Wasteland] at 215, 40, 72x20
                [Glacial] at 291, 40, 72x20
                [Rivers: 50%] at 113, 75, 200x20
                [Mountains: 50%] at 113, 103, 200x20
                [Villages near water: Yes] at 113, 131, 200x20
                [Trails: Yes] at 113, 155, 200x20
                [Safe spawn: Yes] at 113, 179, 200x20
                [Create] at 108, 205, 100x20
                [Cancel] at 218, 205, 100x20""", openConfigScreen());
    }

    @Test
    void aPresetSetsBothSlidersAndAllToggles() {
        openConfigScreen();
        // Trails is flipped to No first, so the Yes shown after Wasteland proves the preset sets
        // toggles and not just sliders; the replaceAll strips each line's position.
        HOST.run("click 150 160");
        assertTrue(HOST.run("click 220 45").replaceAll(" at .*", "").contains(
                "[Rivers: 0%]\n[Mountains: 70%]\n[Villages near water: No]\n[Trails: Yes]\n[Safe spawn: No]"));
    }

    @Test
    void aSliderShowsAWholePercentAndAToggleFlips() {
        openConfigScreen();
        // A slider click sets (mouseX - x) / width, here (163 - 113) / 200 = 0.25, shown as 25%.
        assertTrue(HOST.run("click 163 80").contains("[Rivers: 25%]"));
        assertTrue(HOST.run("click 150 135").contains("[Villages near water: No]"));
    }

    @Test
    void createSendsTheWholeConfigToTheServer() {
        openConfigScreen();
        HOST.run("click 220 45");
        HOST.run("click 163 80");
        HOST.run("click 150 160");
        assertTrue(HOST.run("click 110 210").startsWith("Create New World"));
        // A player who is no operator changes nothing.
        ConfigPayload.handle(new ConfigPayload(WorldGenConfig.DEFAULT), () -> new NetworkEvent.Context(new ServerPlayer(HOST.server, 0)));
        // The fields run rivers, mountains, villages, trails, safe spawn: 0.25 comes from the
        // slider and 0.7 from Wasteland, Trails is flipped to No, and the rest come from the
        // preset.
        assertEquals(new WorldGenConfig(0.25f, 0.7f, false, false, false), ConfigData.get(HOST.server).getConfig());
    }

    @Test
    void cancelReturnsAndSendsNothing() {
        // Other tests leave their config on the shared server, so it is reset here; that way the
        // check below means Cancel sent nothing.
        ConfigData.get(HOST.server).setConfig(WorldGenConfig.DEFAULT);
        openConfigScreen();
        HOST.run("click 220 45");
        assertTrue(HOST.run("click 220 210").startsWith("Create New World"));
        assertEquals(WorldGenConfig.DEFAULT, ConfigData.get(HOST.server).getConfig());
    }

    @Test
    void theConfigLastsWithTheWorld(@TempDir File world) {
        // A fresh server on the same folder must read back what the first one saved.
        MinecraftServer first = new MinecraftServer(world, 42, generator());
        WorldGenConfig config = new WorldGenConfig(0.2f, 0.9f, false, false, false);
        ConfigData.get(first).setConfig(config);
        first.saveAll();
        assertEquals(config, ConfigData.get(new MinecraftServer(world, 42, generator())).getConfig());
    }

    @Test
    void generatedChunksGetRiversStamped() {
        ConfigData.get(HOST.server).setConfig(WorldGenConfig.DEFAULT);
        int water = 0;
        // Chunks 0 to 31 on both axes make up region (0, 0), and count sees only water above Y 62.
        for (int x = 0; x < 32; x++) {
            for (int z = 0; z < 32; z++) water += ExampleHost.count(HOST.generate(x, z), Blocks.f_49990_.m_49966_());
        }
        assertTrue(water > 0);
    }

    @Test
    void theRegionCacheIsSavedAndLoadedWithTheWorld(@TempDir File world) {
        MinecraftServer first = new MinecraftServer(world, 42, generator());
        RegionData built = RegionCache.get(first).getOrBuild(new ChunkPos(0, 0), WorldGenConfig.DEFAULT, first);
        first.saveAll();
        // Another seed, so a region built again would differ from the one saved.
        MinecraftServer second = new MinecraftServer(world, 7, generator());
        // Chunk (31, 31) still lies in region (0, 0), so its region must come from the saved cache
        // and not from a rebuild under seed 7.
        RegionData loaded = RegionCache.get(second).getOrBuild(new ChunkPos(31, 31), WorldGenConfig.DEFAULT, second);
        assertArrayEquals(built.getHeightmap(), loaded.getHeightmap());
        assertEquals(describe(built), describe(loaded));
    }

    /**
     * Each river becomes a "width [ x,z, ...]" string, so two regions compare by value.
     */
    static List<String> describe(RegionData region) {
        return region.getRivers().stream().map(river -> river.getWidth() + river.getPoints().stream().map(p -> " " + p[0] + "," + p[1]).toList().toString()).toList();
    }

    @Test
    void theOtherStepsGoToTheVanillaGenerator() {
        NoiseBasedChunkGenerator vanilla = new NoiseBasedChunkGenerator(new BiomeSource("minecraft:multi_noise"),
                NoiseGeneratorSettings.f_64431_.decode(new JsonPrimitive("minecraft:overworld")));
        RandomState random = HOST.server.m_129783_().m_7726_().m_214994_();
        ChunkGenerator shaper = generator();
        // Each call on the shaper must match the vanilla noise generator's result for the same
        // arguments and RandomState.
        assertEquals(vanilla.m_214096_(100, -300, Heightmap.Types.WORLD_SURFACE_WG, null, random),
                shaper.m_214096_(100, -300, Heightmap.Types.WORLD_SURFACE_WG, null, random));
        assertArrayEquals(vanilla.m_214184_(100, -300, null, random).column(), shaper.m_214184_(100, -300, null, random).column());
        assertEquals(List.of(vanilla.m_6337_(), vanilla.m_142062_(), vanilla.m_6331_()), List.of(shaper.m_6337_(), shaper.m_142062_(), shaper.m_6331_()));
        List<String> expected = new ArrayList<>(), lines = new ArrayList<>();
        vanilla.m_213600_(expected, random, new BlockPos(100, 70, -300));
        shaper.m_213600_(lines, random, new BlockPos(100, 70, -300));
        assertEquals(expected, lines);
    }
}
