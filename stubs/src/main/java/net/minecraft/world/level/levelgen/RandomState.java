// Stand-in for the host: Minecraft's RandomState, carrying the world seed.
package net.minecraft.world.level.levelgen;

public record RandomState(long seed) {
}
