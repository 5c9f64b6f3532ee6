/*
 * Carries one mod id from server to client: encode writes it, the buffer constructor reads it
 * back, and handle passes the decoded packet to the client packet handler's onOverlayClear.
 */
package journeymap.common.network.packets;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import journeymap.client.JourneymapClient;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class OverlayClearPacket {

    public static final class_2960 CHANNEL = class_2960.method_60655("journeymap", "overlay_clear");
    /**
     * STREAM_CODEC pairs encode with the buffer constructor, so the field the constructor reads
     * must stay in step with what encode writes.
     */
    public static final class_9139<class_9129, OverlayClearPacket> STREAM_CODEC = class_9139.method_56438(OverlayClearPacket::encode, (buf) -> new OverlayClearPacket(buf));

    private final String modId;

    public OverlayClearPacket(String modId) {
        this.modId = modId;
    }

    public OverlayClearPacket(class_9129 buf) {
        this.modId = buf.method_19772();
    }

    public static class_8710.class_9154<class_8710> type() {
        return new class_8710.class_9154(CHANNEL);
    }

    public String getModId() {
        return modId;
    }

    public void encode(class_9129 buf) {
        buf.method_10814(modId);
    }

    /**
     * Acts only when the context reports the client side; on any other side the packet has no
     * effect.
     */
    public static void handle(PacketContext<OverlayClearPacket> ctx) {
        if (Side.CLIENT.equals(ctx.side())) {
            JourneymapClient.getInstance().getPacketHandler().onOverlayClear(ctx.message());
        }
    }

}
