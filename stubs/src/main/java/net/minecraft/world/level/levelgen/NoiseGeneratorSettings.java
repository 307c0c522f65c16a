// Stand-in for the host: Minecraft's NoiseGeneratorSettings; only the overworld's are known.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;

public record NoiseGeneratorSettings(int seaLevel, int minY, int height) {
    public static final Codec<Holder<NoiseGeneratorSettings>> f_64431_ = json -> {
        if (!json.getAsString().equals("minecraft:overworld")) throw new IllegalArgumentException("Unknown noise settings: " + json);
        return new Holder<>(new NoiseGeneratorSettings(63, -64, 384));
    };
}
