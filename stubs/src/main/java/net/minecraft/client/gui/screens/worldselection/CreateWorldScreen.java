// Stand-in for the host: Minecraft's create-world screen, which shows only its title.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Draws only its centred title, unlike Minecraft's create-world screen, which also offers world
 * options.
 */
public class CreateWorldScreen extends Screen {
    public CreateWorldScreen() {
        super(Component.m_237115_("selectWorld.create"));
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 20, 0xFFFFFF);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }
}
