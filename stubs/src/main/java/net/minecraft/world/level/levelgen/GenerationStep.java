// Stand-in for the host: Minecraft's GenerationStep carving steps.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    public enum Carving { AIR, LIQUID }
}
