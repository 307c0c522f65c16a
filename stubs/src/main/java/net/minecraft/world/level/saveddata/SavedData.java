// Stand-in for the host: Minecraft's SavedData, written to its file when dirty.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class SavedData {
    private boolean dirty;

    public abstract CompoundTag m_7176_(CompoundTag tag);

    public void m_77762_() {
        dirty = true;
    }

    public void save(File file) {
        if (!dirty) return;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            NbtIo.write(m_7176_(new CompoundTag()), out);
        } catch (IOException e) {
            // A failed write throws here, while Minecraft's SavedData logs the error and carries
            // on.
            throw new UncheckedIOException(e);
        }
        dirty = false;
    }
}
