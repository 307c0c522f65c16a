// Stand-in for the host: Minecraft's ChunkGeneratorStructureState, which only stands in signatures.
package net.minecraft.world.level.chunk;

public class ChunkGeneratorStructureState {
}
