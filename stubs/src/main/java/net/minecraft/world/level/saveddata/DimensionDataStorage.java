// Stand-in for the host: Minecraft's DimensionDataStorage, one SavedData per name, kept in <folder>/<name>.dat.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class DimensionDataStorage {
    private final File folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(File folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> factory, String name) {
        T data = (T) cache.get(name);
        if (data == null) {
            File file = new File(folder, name + ".dat");
            if (file.exists()) {
                try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                    // A read failure throws here, where Minecraft logs it and falls back to the
                    // factory's new data.
                    data = load.apply(NbtIo.read(in));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            } else {
                data = factory.get();
            }
            cache.put(name, data);
        }
        return data;
    }

    public synchronized void save() {
        folder.mkdirs();
        cache.forEach((name, data) -> data.save(new File(folder, name + ".dat")));
    }
}
