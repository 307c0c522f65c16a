// Stand-in for the host: Minecraft's Heightmap types.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { WORLD_SURFACE_WG }
}
