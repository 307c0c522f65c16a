/*
 * Settings screen for five world-generation values, opened from the create-world screen. The five
 * fields hold the working values: they start from WorldGenConfig.DEFAULT, sliders write into them
 * through callbacks, toggle buttons flip them, and the four preset buttons overwrite them all at
 * once and refresh the widgets. Done builds a WorldGenConfig from the fields and sends it as a
 * ConfigPayload, or parks it in ConfigData.pending when sending throws. Done and Cancel both
 * return to the parent screen.
 */
package com.dalravo.client.screen;

import com.dalravo.config.ConfigData;
import com.dalravo.config.WorldGenConfig;
import com.dalravo.network.ConfigPayload;
import com.dalravo.network.NetworkHandler;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public class WorldGenConfigScreen extends Screen {
    private final Screen parent;

    private float riverDensity;
    private float mountainness;
    private boolean villagesNearWater;
    private boolean trails;
    private boolean safeSpawn;

    private FloatSlider riverSlider;
    private FloatSlider mountainSlider;
    private Button villagesButton;
    private Button trailsButton;
    private Button safeSpawnButton;

    /**
     * Every new screen starts from DEFAULT, so values chosen earlier are not shown again,
     * including one held in ConfigData.pending.
     */
    public WorldGenConfigScreen(Screen parent) {
        super(Component.m_237115_("dalravo.screen.title"));
        this.parent = parent;

        var def = WorldGenConfig.DEFAULT;
        this.riverDensity = def.riverDensity();
        this.mountainness = def.mountainness();
        this.villagesNearWater = def.villagesNearWater();
        this.trails = def.trails();
        this.safeSpawn = def.safeSpawn();
    }

    /**
     * Widgets are built from the current fields, so any later rebuild keeps values already chosen.
     * The widget references are kept so presets and toggles can relabel them.
     */
    @Override
    protected void m_7856_() {
        int centerX = this.f_96543_ / 2;
        int elementWidth = 200;

        // Presets in a horizontal row
        int presetWidth = 72;
        int presetSpacing = 4;
        // Four 72-pixel buttons and three 4-pixel gaps make 300 pixels, centred: with width 854,
        // centerX is 427 and the buttons start at 277, 353, 429 and 505.
        int presetsTotalWidth = (presetWidth * 4) + (presetSpacing * 3);
        int presetStartX = centerX - (presetsTotalWidth / 2);
        int presetY = 40;

        // Realism
        this.m_142416_(
                Button.m_253074_(Component.m_237115_("dalravo.preset.realism"), b -> applyPreset(WorldGenConfig.presetRealism()))
                        .m_252987_(presetStartX, presetY, presetWidth, 20)
                        .m_253136_()
        );

        // Archipelago
        this.m_142416_(
                Button.m_253074_(Component.m_237115_("dalravo.preset.archipelago"), b -> applyPreset(WorldGenConfig.presetArchipelago()))
                        .m_252987_(presetStartX + presetWidth + presetSpacing, presetY, presetWidth, 20)
                        .m_253136_()
        );

        // Wasteland
        this.m_142416_(
                Button.m_253074_(Component.m_237115_("dalravo.preset.wasteland"), b -> applyPreset(WorldGenConfig.presetWasteland()))
                        .m_252987_(presetStartX + (presetWidth + presetSpacing) * 2, presetY, presetWidth, 20)
                        .m_253136_()
        );

        // Glacial
        this.m_142416_(
                Button.m_253074_(Component.m_237115_("dalravo.preset.glacial"), b -> applyPreset(WorldGenConfig.presetGlacial()))
                        .m_252987_(presetStartX + (presetWidth + presetSpacing) * 3, presetY, presetWidth, 20)
                        .m_253136_()
        );

        // Controls
        int currentY = 75;
        // The callback writes the dragged value straight into the field, and the slider's 0..1
        // range keeps the field inside it.
        this.riverSlider = new FloatSlider(centerX - elementWidth / 2, currentY, elementWidth, 20, Component.m_237115_("dalravo.slider.rivers"), riverDensity, v -> riverDensity = v);
        this.m_142416_(riverSlider);
        // Sliders advance by 28 pixels and toggles by 24, giving rows at y 75, 103, 131, 155 and
        // 179.
        currentY += 28;

        this.mountainSlider = new FloatSlider(centerX - elementWidth / 2, currentY, elementWidth, 20, Component.m_237115_("dalravo.slider.mountains"), mountainness, v -> mountainness = v);
        this.m_142416_(mountainSlider);
        currentY += 28;

        // The lambda reads villagesButton only when clicked, after this assignment has set the
        // field.
        this.villagesButton = Button.m_253074_(getToggleText("dalravo.button.villages", villagesNearWater), b -> {
            villagesNearWater = !villagesNearWater;
            villagesButton.m_93666_(getToggleText("dalravo.button.villages", villagesNearWater));
        }).m_252987_(centerX - elementWidth / 2, currentY, elementWidth, 20).m_253136_();
        this.m_142416_(villagesButton);
        currentY += 24;

        this.trailsButton = Button.m_253074_(getToggleText("dalravo.button.trails", trails), b -> {
            trails = !trails;
            trailsButton.m_93666_(getToggleText("dalravo.button.trails", trails));
        }).m_252987_(centerX - elementWidth / 2, currentY, elementWidth, 20).m_253136_();
        this.m_142416_(trailsButton);
        currentY += 24;

        this.safeSpawnButton = Button.m_253074_(getToggleText("dalravo.button.safe_spawn", safeSpawn), b -> {
            safeSpawn = !safeSpawn;
            safeSpawnButton.m_93666_(getToggleText("dalravo.button.safe_spawn", safeSpawn));
        }).m_252987_(centerX - elementWidth / 2, currentY, elementWidth, 20).m_253136_();
        this.m_142416_(safeSpawnButton);

        // Done and Cancel are 100 pixels wide, with a 10-pixel gap straddling the centre, 35
        // pixels above the bottom edge.
        int bottomY = this.f_96544_ - 35;
        this.m_142416_(Button.m_253074_(Component.m_237115_("dalravo.button.create"), b -> onDone()).m_252987_(centerX - 105, bottomY, 100, 20).m_253136_());
        this.m_142416_(Button.m_253074_(CommonComponents.f_130656_, b -> onCancel()).m_252987_(centerX + 5, bottomY, 100, 20).m_253136_());
    }

    /**
     * Copies every preset value into the fields, then updates the widgets without firing their
     * callbacks. The null checks let this run before the widgets exist; in that case init later
     * reads the new fields.
     */
    private void applyPreset(WorldGenConfig preset) {
        this.riverDensity = preset.riverDensity();
        this.mountainness = preset.mountainness();
        this.villagesNearWater = preset.villagesNearWater();
        this.trails = preset.trails();
        this.safeSpawn = preset.safeSpawn();

        // Update widgets
        if (riverSlider != null) riverSlider.setValue(riverDensity);
        if (mountainSlider != null) mountainSlider.setValue(mountainness);
        if (villagesButton != null) villagesButton.m_93666_(getToggleText("dalravo.button.villages", villagesNearWater));
        if (trailsButton != null) trailsButton.m_93666_(getToggleText("dalravo.button.trails", trails));
        if (safeSpawnButton != null) safeSpawnButton.m_93666_(getToggleText("dalravo.button.safe_spawn", safeSpawn));
    }

    /**
     * Produces the translated key followed by ": " and the translated gui.yes or gui.no.
     */
    private Component getToggleText(String translationKey, boolean value) {
        Component state = value ? Component.m_237115_("gui.yes") : Component.m_237115_("gui.no");
        return Component.m_237115_(translationKey).m_130946_(": ").m_7220_(state);
    }

    /**
     * The config is read from the fields at click time, so it reflects presets, drags and toggles
     * in whatever order they happened.
     */
    private void onDone() {
        var cfg = new WorldGenConfig(riverDensity, mountainness, villagesNearWater, trails, safeSpawn);
        // With no server yet, as while a world is being created, sending fails and the config waits
        // for that world; the screen still returns to its parent.
        try {
            NetworkHandler.INSTANCE.sendToServer(new ConfigPayload(cfg));
        } catch (Exception e) {
            ConfigData.pending = cfg;
        }

        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(parent);
        }
    }

    /**
     * Discards the working values; nothing is sent or stored.
     */
    private void onCancel() {
        if (this.f_96541_ != null) {
            this.f_96541_.m_91152_(parent);
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        // The title is drawn centred at y 16 in white before the superclass draws the widgets over
        // it.
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 16, 0xFFFFFF);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Slider whose value is a 0..1 fraction shown as a percentage. It reports to its consumer only
     * from the value-applied hook, so setValue changes the display without calling back.
     */
    private static class FloatSlider extends AbstractSliderButton {
        private final Component label;
        private final Consumer<Float> onChange;

        public FloatSlider(int x, int y, int width, int height, Component label, float initialValue, Consumer<Float> onChange) {
            // The initial value is clamped to 0..1, and the message passed here is replaced at
            // once by the labelled one.
            super(x, y, width, height, CommonComponents.f_237098_, Mth.m_14036_(initialValue, 0f, 1f));
            this.label = label;
            this.onChange = onChange;
            this.m_5695_();
        }

        public void setValue(float val) {
            // Clamping keeps preset values inside the slider range; 1.4 would show as 100%.
            this.f_93577_ = Mth.m_14036_(val, 0f, 1f);
            m_5695_();
        }

        @Override
        protected void m_5695_() {
            // Rounds to a whole percent: 0.555 gives round(55.5) = 56, shown as "label: 56%".
            int percent = (int)Math.round(this.f_93577_ * 100.0);
            this.m_93666_(Component.m_237119_().m_7220_(this.label).m_130946_(": " + percent + "%"));
        }

        @Override
        protected void m_5697_() {
            this.onChange.accept((float)this.f_93577_);
        }
    }
}
