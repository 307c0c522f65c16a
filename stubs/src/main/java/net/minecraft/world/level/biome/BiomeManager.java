// Stand-in for the host: Minecraft's BiomeManager, which only stands in signatures.
package net.minecraft.world.level.biome;

public class BiomeManager {
}
