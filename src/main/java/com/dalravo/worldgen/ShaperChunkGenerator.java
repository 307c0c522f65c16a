/*
 * Chunk generator that lets a vanilla NoiseBasedChunkGenerator, built from the same biome source
 * and settings, do the generation work, then runs HydrologyPass, StructurePass and TrailPass on
 * each chunk once its m_213974_ stage completes. The passes get the live config, and HydrologyPass
 * also gets the region holding the chunk from RegionCache, so the first chunk in an uncached
 * region also triggers height sampling and river tracing.
 */
package com.dalravo.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.dalravo.config.ConfigData;
import com.dalravo.config.WorldGenConfig;
import com.dalravo.worldgen.pass.HydrologyPass;
import com.dalravo.worldgen.pass.StructurePass;
import com.dalravo.worldgen.pass.TrailPass;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.server.ServerLifecycleHooks;

public class ShaperChunkGenerator extends ChunkGenerator {
    /**
     * Reads and writes the biome source and settings under "biome_source" and "settings".
     * ModRegistry registers this codec as "shaper" and m_6909_ returns it, so a saved generator is
     * rebuilt through the two-argument constructor.
     */
    public static final Codec<ShaperChunkGenerator> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    BiomeSource.f_47888_.fieldOf("biome_source").forGetter(g -> g.f_62137_),
                    NoiseGeneratorSettings.f_64431_.fieldOf("settings").forGetter(g -> g.settings)
            ).apply(instance, instance.stable(ShaperChunkGenerator::new))
    );

    /**
     * Kept so CODEC can write it back out; generation itself goes through vanilla.
     */
    private final Holder<NoiseGeneratorSettings> settings;
    private final NoiseBasedChunkGenerator vanilla;

    public ShaperChunkGenerator(BiomeSource biomeSource, Holder<NoiseGeneratorSettings> settings) {
        super(biomeSource);
        this.settings = settings;
        // The wrapped generator shares this generator's biome source and settings, so delegated
        // calls see the same terrain configuration that CODEC records.
        this.vanilla = new NoiseBasedChunkGenerator(biomeSource, settings);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState,
                                                    StructureManager structureManager, ChunkAccess chunkAccess) {
        // thenApply runs applyPostPasses after the vanilla future completes, on the thread that
        // completes it, or on the caller's thread if it is already done, so the passes see the
        // chunk that vanilla filled.
        return vanilla.m_213974_(executor, blender, randomState, structureManager, chunkAccess)
                .thenApply(this::applyPostPasses);
    }

    private ChunkAccess applyPostPasses(ChunkAccess chunk) {
        // The server comes from a global lookup. When there is none, the chunk is returned
        // untouched and no pass runs.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return chunk;
        WorldGenConfig cfg = ConfigData.get(server).getConfig();
        // getOrBuild is synchronized, so a chunk whose region is not cached waits for the build,
        // and chunks in other regions wait behind that lock too.
        RegionData region = RegionCache.get(server).getOrBuild(chunk.m_7697_(), cfg, server);
        // Only HydrologyPass receives the region, while the later two passes take the server
        // instead; all three run in this fixed order on the same chunk.
        HydrologyPass.apply(chunk, region, cfg);
        StructurePass.apply(chunk, cfg, server);
        TrailPass.apply(chunk, cfg, server);
        return chunk;
    }

    // Delegate the remaining generator methods to the vanilla noise generator.
    @Override
    public CompletableFuture<ChunkAccess> m_213908_(Executor executor, RandomState randomState, Blender blender,
                                                    StructureManager structureManager, ChunkAccess chunkAccess) {
        return vanilla.m_213908_(executor, randomState, blender, structureManager, chunkAccess);
    }

    @Override
    public void m_214194_(WorldGenRegion level, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
        vanilla.m_214194_(level, structureManager, randomState, chunk);
    }

    @Override
    public void m_6929_(WorldGenRegion level) {
        vanilla.m_6929_(level);
    }

    @Override
    public int m_6331_() { return vanilla.m_6331_(); }

    @Override
    public int m_6337_() { return vanilla.m_6337_(); }

    @Override
    public int m_142062_() { return vanilla.m_142062_(); }

    @Override
    public void m_213679_(WorldGenRegion level, long seed, RandomState randomState,
                          BiomeManager biomeManager, StructureManager structureManager,
                          ChunkAccess chunk, GenerationStep.Carving step) {
        vanilla.m_213679_(level, seed, randomState, biomeManager, structureManager, chunk, step);
    }

    @Override
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
        vanilla.m_213609_(level, chunk, structureManager);
    }

    @Override
    public void m_255037_(RegistryAccess registryAccess, ChunkGeneratorStructureState structureState,
                          StructureManager structureManager, ChunkAccess chunk, StructureTemplateManager templateManager) {
        vanilla.m_255037_(registryAccess, structureState, structureManager, chunk, templateManager);
    }

    @Override
    public void m_223076_(WorldGenLevel level, StructureManager structureManager, ChunkAccess chunk) {
        vanilla.m_223076_(level, structureManager, chunk);
    }

    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        // When a level's generator is this class, the samples HeightSampler takes come from here,
        // so region heights come from the vanilla calculation rather than from chunks the passes
        // have changed.
        return vanilla.m_214096_(x, z, type, level, randomState);
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        return vanilla.m_214184_(x, z, level, randomState);
    }

    @Override
    public void m_213600_(List<String> list, RandomState randomState, BlockPos pos) {
        vanilla.m_213600_(list, randomState, pos);
    }
}
