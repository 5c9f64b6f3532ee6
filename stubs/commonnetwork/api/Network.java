// Stand-in for the network library's Network: packet registration, and delivery for the host.
package commonnetwork.api;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class Network {
    private static final Map<Class<?>, Registration<?>> PACKETS = new ConcurrentHashMap<>();

    private record Registration<T>(class_8710.class_9154<?> type, class_9139<class_9129, T> codec, Consumer<PacketContext<T>> handler) {
    }

    private Network() {
    }

    public static <T> void registerPacket(class_8710.class_9154<?> type, Class<T> clazz, class_9139<class_9129, T> codec,
                                          Consumer<PacketContext<T>> handler) {
        PACKETS.put(clazz, new Registration<>(type, codec, handler));
    }

    /**
     * What the connection does with a packet: encodes it with its registered codec, decodes a fresh
     * copy from the bytes and hands that copy to the handler on the given side.
     */
    @SuppressWarnings("unchecked")
    public static <T> void deliver(T packet, Side side) {
        Registration<T> registration = (Registration<T>) PACKETS.get(packet.getClass());
        if (registration == null) {
            throw new IllegalStateException("Packet not registered: " + packet.getClass().getName());
        }
        ByteBuf bytes = Unpooled.buffer();
        try {
            registration.codec().encode(new class_9129(bytes), packet);
            T copy = registration.codec().decode(new class_9129(bytes));
            registration.handler().accept(new PacketContext<>(copy, side));
        } finally {
            bytes.release();
        }
    }
}
