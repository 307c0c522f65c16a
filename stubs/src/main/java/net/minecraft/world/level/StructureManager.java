// Stand-in for the host: Minecraft's StructureManager, which only stands in signatures.
package net.minecraft.world.level;

public class StructureManager {
}
