// Stand-in for the host: Minecraft's AbstractSliderButton, a value in 0..1 set by where a click falls across it.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    protected abstract void m_5695_();

    protected abstract void m_5697_();

    @Override
    public void onClick(double mouseX, double mouseY) {
        f_93577_ = Math.max(0, Math.min(1, (mouseX - x) / width));
        m_5697_();
        m_5695_();
    }
}
