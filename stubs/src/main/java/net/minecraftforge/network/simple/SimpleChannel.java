// Stand-in for the host: Forge's SimpleChannel; a message sent to the server is encoded, decoded from those bytes and handled there.
package net.minecraftforge.network.simple;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class SimpleChannel {
    private record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final Map<Integer, Message<?>> messages = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(index, new Message<>(type, encoder, decoder, handler));
    }

    /**
     * Not in Forge.
     */
    public Class<?> messageType(int index) {
        return messages.containsKey(index) ? messages.get(index).type() : null;
    }

    /**
     * Unlike Forge, which sends over the client connection, this stub encodes, decodes and handles
     * the message at once in this process, with the server's player as sender.
     */
    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Message<M> registered = (Message<M>) messages.values().stream().filter(m -> m.type() == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message: " + message.getClass()));
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) throw new IllegalStateException("Not connected to a server");
        FriendlyByteBuf sent = new FriendlyByteBuf(new byte[0]);
        registered.encoder().accept(message, sent);
        NetworkEvent.Context context = new NetworkEvent.Context(server.player);
        registered.handler().accept(registered.decoder().apply(new FriendlyByteBuf(sent.writtenBytes())), () -> context);
    }
}
