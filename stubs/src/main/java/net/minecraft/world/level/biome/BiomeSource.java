// Stand-in for the host: Minecraft's BiomeSource, known by its type.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;

public record BiomeSource(String type) {
    public static final Codec<BiomeSource> f_47888_ = json -> new BiomeSource(json.getAsJsonObject().get("type").getAsString());
}
