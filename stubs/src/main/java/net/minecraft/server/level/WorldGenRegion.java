// Stand-in for the host: Minecraft's WorldGenRegion, which only stands in signatures.
package net.minecraft.server.level;

public class WorldGenRegion {
}
