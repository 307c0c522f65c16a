/*
 * Per-world saved data holding one WorldGenConfig, stored under DATA_NAME. get reads an existing
 * record with load or makes a new one with create. The static pending field carries a config
 * picked on the create-world screen into the next ConfigData created, which takes it and clears
 * it.
 */
package com.dalravo.config;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class ConfigData extends SavedData {
    public static final String DATA_NAME = "dalravo_config";

    // Chosen on the create-world screen while no server runs yet; the next world created starts with it.
    public static WorldGenConfig pending;

    private WorldGenConfig config = WorldGenConfig.DEFAULT;

    public ConfigData() {}

    public ConfigData(WorldGenConfig config) {
        this.config = config != null ? config : WorldGenConfig.DEFAULT;
    }

    public WorldGenConfig getConfig() {
        return config;
    }

    public void setConfig(WorldGenConfig config) {
        this.config = config != null ? config : WorldGenConfig.DEFAULT;
        this.m_77762_();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128365_("config", config.toNbt());
        return tag;
    }

    /**
     * Reads the nested config tag that save writes. A tag without it is read as the flat field
     * layout, and any missing field falls back to its default.
     */
    public static ConfigData load(CompoundTag tag) {
        ConfigData data = new ConfigData();
        if (tag.m_128441_("config")) {
            data.config = WorldGenConfig.fromNbt(tag.m_128469_("config"));
        } else {
            data.config = WorldGenConfig.fromNbt(tag);
        }
        return data;
    }

    public static ConfigData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(ConfigData::load, ConfigData::create, DATA_NAME);
    }

    private static ConfigData create() {
        ConfigData data = new ConfigData();
        // pending is cleared even when it is empty, so one choice applies to one new world only.
        if (pending != null) data.setConfig(pending);
        pending = null;
        return data;
    }
}
