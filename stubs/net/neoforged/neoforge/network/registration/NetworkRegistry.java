// Stand-in for NeoForge's NetworkRegistry: payloads go through their stream codec over a real netty buffer, then to
// the registered handler (no connection, no threads); the game is not available here.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class NetworkRegistry {
    public record Entry<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
    }

    private static final Map<Identifier, Entry<?>> TO_SERVER = new LinkedHashMap<>();
    private static final Map<Identifier, Entry<?>> TO_CLIENT = new LinkedHashMap<>();

    private NetworkRegistry() {
    }

    static <T extends CustomPacketPayload> void register(boolean toServer, CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        Map<Identifier, Entry<?>> map = toServer ? TO_SERVER : TO_CLIENT;
        if (map.putIfAbsent(type.id(), new Entry<>(codec, handler)) != null) {
            throw new IllegalStateException("Payload " + type.id() + " registered twice");
        }
    }

    public static Map<Identifier, Entry<?>> serverbound() {
        return Collections.unmodifiableMap(TO_SERVER);
    }

    public static Map<Identifier, Entry<?>> clientbound() {
        return Collections.unmodifiableMap(TO_CLIENT);
    }

    // Host entry: a payload sent by the client for `sender` (the server-side player) is encoded, decoded and handled.
    public static void deliverToServer(Player sender, CustomPacketPayload payload) {
        deliver(TO_SERVER, sender, payload);
    }

    // Host entry: a payload sent by the server to `receiver`'s client is encoded, decoded and handled.
    public static void deliverToClient(Player receiver, CustomPacketPayload payload) {
        deliver(TO_CLIENT, receiver, payload);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(Map<Identifier, Entry<?>> map, Player player, CustomPacketPayload payload) {
        Entry<T> entry = (Entry<T>) map.get(payload.type().id());
        if (entry == null) {
            throw new IllegalStateException("No handler registered for payload " + payload.type().id());
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        try {
            entry.codec().encode(buffer, (T) payload);
            T decoded = entry.codec().decode(buffer);
            if (buffer.isReadable()) {
                throw new IllegalStateException("Payload " + payload.type().id() + " left " + buffer.readableBytes() + " bytes unread");
            }
            entry.handler().handle(decoded, new Context(player));
        } finally {
            buffer.release();
        }
    }

    private record Context(Player player) implements IPayloadContext {
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            // Runs the task at once on the calling thread, where NeoForge queues it onto the
            // game's main thread.
            task.run();
            return CompletableFuture.completedFuture(null);
        }
    }
}
