// Stand-in for the host: Minecraft's Blender, which only stands in signatures.
package net.minecraft.world.level.levelgen.blending;

public class Blender {
}
