// Stand-in for the host: Minecraft's LevelHeightAccessor, which only stands in signatures.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
}
