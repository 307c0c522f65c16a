// Stand-in for the host: Minecraft's StructureTemplateManager, which only stands in signatures.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplateManager {
}
