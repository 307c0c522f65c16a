/*
 * Registers ShaperChunkGenerator.CODEC as the chunk generator codec "shaper" in the "dalravo"
 * namespace through a DeferredRegister, which only takes effect once register(bus) attaches it to
 * an event bus.
 */
package com.dalravo.registry;

import com.mojang.serialization.Codec;
import com.dalravo.worldgen.ShaperChunkGenerator;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModRegistry {
    public static final DeferredRegister<Codec<? extends ChunkGenerator>> CHUNK_GENERATORS =
        DeferredRegister.create(Registries.f_256783_, "dalravo");

    public static final RegistryObject<Codec<? extends ChunkGenerator>> SHAPER_GENERATOR =
        CHUNK_GENERATORS.register("shaper", () -> ShaperChunkGenerator.CODEC);

    /**
     * Must be given the mod event bus; SHAPER_GENERATOR holds no value until that bus fires the
     * registry event.
     */
    public static void register(IEventBus bus) {
        CHUNK_GENERATORS.register(bus);
    }
}
