// Stand-in for the host: Minecraft's NbtIo; a tag is written as its length and its Java-serialized bytes.
package net.minecraft.nbt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Minecraft's NbtIo can't read files written here, because it uses the binary NBT format.
 */
public class NbtIo {
    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream objects = new ObjectOutputStream(bytes)) {
            objects.writeObject(tag);
        }
        out.writeInt(bytes.size());
        out.write(bytes.toByteArray());
    }

    public static CompoundTag read(DataInput in) throws IOException {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        try (ObjectInputStream objects = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (CompoundTag) objects.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }
}
