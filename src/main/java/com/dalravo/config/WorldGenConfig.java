/*
 * Immutable set of five world-generation values with NBT conversion and four fixed presets. toNbt
 * and fromNbt use the same five keys, and fromNbt fills any absent key, or a whole null tag, from
 * DEFAULT, so partial data still yields a full config. The record does not clamp its values; only
 * values coming from the screen are held in 0..1, by its sliders.
 */
package com.dalravo.config;

import net.minecraft.nbt.CompoundTag;

public record WorldGenConfig(
        float riverDensity,
        float mountainness,
        boolean villagesNearWater,
        boolean trails,
        boolean safeSpawn
) {
    /**
     * Rivers and mountains sit at the middle of their 0..1 slider range, with all three toggles
     * on.
     */
    public static final WorldGenConfig DEFAULT = new WorldGenConfig(0.5f, 0.5f, true, true, true);

    public CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        tag.m_128350_("riverDensity", riverDensity);
        tag.m_128350_("mountainness", mountainness);
        tag.m_128379_("villagesNearWater", villagesNearWater);
        tag.m_128379_("trails", trails);
        tag.m_128379_("safeSpawn", safeSpawn);
        return tag;
    }

    public static WorldGenConfig fromNbt(CompoundTag tag) {
        if (tag == null) return DEFAULT;

        float riverDensity = tag.m_128441_("riverDensity") ? tag.m_128457_("riverDensity") : DEFAULT.riverDensity();
        float mountainness = tag.m_128441_("mountainness") ? tag.m_128457_("mountainness") : DEFAULT.mountainness();
        boolean villagesNearWater = tag.m_128441_("villagesNearWater") ? tag.m_128471_("villagesNearWater") : DEFAULT.villagesNearWater();
        boolean trails = tag.m_128441_("trails") ? tag.m_128471_("trails") : DEFAULT.trails();
        boolean safeSpawn = tag.m_128441_("safeSpawn") ? tag.m_128471_("safeSpawn") : DEFAULT.safeSpawn();

        return new WorldGenConfig(riverDensity, mountainness, villagesNearWater, trails, safeSpawn);
    }

    // Preset 1: Realism
    public static WorldGenConfig presetRealism() {
        // Differs from DEFAULT only in river density, 0.6 against 0.5.
        return new WorldGenConfig(0.6f, 0.5f, true, true, true);
    }

    // Preset 2: Archipelago
    public static WorldGenConfig presetArchipelago() {
        return new WorldGenConfig(0.9f, 0.3f, true, false, true);
    }

    // Preset 3: Wasteland
    public static WorldGenConfig presetWasteland() {
        // Zero river density, and the only preset with safe spawn off.
        return new WorldGenConfig(0.0f, 0.7f, false, true, false);
    }

    // Preset 4: Glacial
    public static WorldGenConfig presetGlacial() {
        return new WorldGenConfig(0.2f, 0.9f, false, false, true);
    }
}
