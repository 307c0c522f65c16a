// Stand-in for the host: Minecraft's vanilla terrain, a height field of waves from the seed, stone below it and the sea up to Y 62.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class NoiseBasedChunkGenerator extends ChunkGenerator {
    private final NoiseGeneratorSettings settings;

    public NoiseBasedChunkGenerator(BiomeSource biomeSource, Holder<NoiseGeneratorSettings> settings) {
        super(biomeSource);
        this.settings = settings.value();
    }

    // Three waves of 300, 100 and 33 blocks with phases from the seed, around Y 62.
    private static int height(RandomState randomState, int x, int z) {
        Random random = new Random(randomState.seed());
        double height = 62;
        for (int scale = 1; scale <= 9; scale *= 3) {
            double f = 0.021 * scale;
            height += 48.0 / scale * Math.sin(x * f + random.nextDouble() * 6.3) * Math.cos(z * f + random.nextDouble() * 6.3);
        }
        return (int) Math.floor(height);
    }

    private BlockState stateAt(int height, int y) {
        return (y <= height ? Blocks.STONE : y < settings.seaLevel() ? Blocks.f_49990_ : Blocks.f_50016_).m_49966_();
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return json -> new NoiseBasedChunkGenerator(BiomeSource.f_47888_.decode(json.getAsJsonObject().get("biome_source")),
                NoiseGeneratorSettings.f_64431_.decode(json.getAsJsonObject().get("settings")));
    }

    @Override
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int height = height(randomState, chunk.m_7697_().m_45604_() + x, chunk.m_7697_().m_45605_() + z);
                for (int y = settings.minY(); y < Math.max(height + 1, settings.seaLevel()); y++) {
                    chunk.m_6978_(pos.m_122178_(x, y, z), stateAt(height, y), false);
                }
            }
        }
        return CompletableFuture.completedFuture(chunk);
    }

    /**
     * Here and in the empty methods below, the chunk is left as it is, unlike Minecraft's
     * generator, which also builds biomes, surface layers, caves and decorations.
     */
    @Override
    public CompletableFuture<ChunkAccess> m_213908_(Executor executor, RandomState randomState, Blender blender, StructureManager structureManager, ChunkAccess chunk) {
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public void m_214194_(WorldGenRegion level, StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {}

    @Override
    public void m_6929_(WorldGenRegion level) {}

    @Override
    public int m_6331_() { return settings.height(); }

    @Override
    public int m_6337_() { return settings.seaLevel(); }

    @Override
    public int m_142062_() { return settings.minY(); }

    @Override
    public void m_213679_(WorldGenRegion level, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step) {}

    @Override
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {}

    @Override
    public void m_255037_(RegistryAccess registryAccess, ChunkGeneratorStructureState structureState, StructureManager structureManager, ChunkAccess chunk, StructureTemplateManager templateManager) {}

    @Override
    public void m_223076_(WorldGenLevel level, StructureManager structureManager, ChunkAccess chunk) {}

    @Override
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        return Math.max(height(randomState, x, z), settings.seaLevel() - 1) + 1;
    }

    @Override
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) {
        int height = height(randomState, x, z);
        BlockState[] column = new BlockState[settings.height()];
        for (int i = 0; i < column.length; i++) column[i] = stateAt(height, settings.minY() + i);
        return new NoiseColumn(settings.minY(), column);
    }

    @Override
    public void m_213600_(List<String> list, RandomState randomState, BlockPos pos) {
        list.add("Terrain height: " + height(randomState, pos.getX(), pos.getZ()));
    }
}
