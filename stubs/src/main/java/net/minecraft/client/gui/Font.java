// Stand-in for the host: Minecraft's Font, which the stand-in renderer does not need.
package net.minecraft.client.gui;

public class Font {
}
