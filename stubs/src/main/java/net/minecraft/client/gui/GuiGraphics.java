// Stand-in for the host: Minecraft's GuiGraphics, a renderer that records what is drawn as lines of text.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();

    public void m_280653_(Font font, Component text, int centreX, int y, int colour) {
        lines.add(text.getString() + " (centred at " + centreX + ", " + y + ")");
    }

    public void drawWidget(AbstractWidget widget) {
        lines.add("[" + widget.getMessage().getString() + "] at " + widget.x + ", " + widget.y + ", " + widget.width + "x" + widget.height);
    }
}
