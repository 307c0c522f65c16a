// Stand-in for the host: Minecraft's FriendlyByteBuf, bytes to read from and bytes written.
package net.minecraft.network;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class FriendlyByteBuf {
    /**
     * Reads and writes use separate buffers here, so written bytes are never read back, unlike
     * Minecraft's single buffer.
     */
    private final DataInputStream in;
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();

    public FriendlyByteBuf(byte[] bytes) {
        this.in = new DataInputStream(new ByteArrayInputStream(bytes));
    }

    public byte[] writtenBytes() {
        return written.toByteArray();
    }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        try {
            NbtIo.write(tag, new DataOutputStream(written));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public CompoundTag m_130260_() {
        try {
            return NbtIo.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
