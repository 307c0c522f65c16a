// Stand-in for the host: Minecraft's WorldGenLevel, which only stands in signatures.
package net.minecraft.world.level;

public interface WorldGenLevel {
}
