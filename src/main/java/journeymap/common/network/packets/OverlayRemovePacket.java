/*
 * Names one overlay by mod id and overlay id for the client. Both ids travel through STREAM_CODEC
 * as two strings, and handle hands the decoded packet to the client packet handler's
 * onOverlayRemove.
 */
package journeymap.common.network.packets;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import journeymap.client.JourneymapClient;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class OverlayRemovePacket {

    public static final class_2960 CHANNEL = class_2960.method_60655("journeymap", "overlay_remove");
    public static final class_9139<class_9129, OverlayRemovePacket> STREAM_CODEC = class_9139.method_56438(OverlayRemovePacket::encode, (buf) -> new OverlayRemovePacket(buf));

    private final String modId;
    private final String overlayId;

    public OverlayRemovePacket(String modId, String overlayId) {
        this.modId = modId;
        this.overlayId = overlayId;
    }

    /**
     * Reads modId before overlayId, the same order encode writes them. Changing the order on only
     * one side would silently swap the two ids.
     */
    public OverlayRemovePacket(class_9129 buf) {
        this.modId = buf.method_19772();
        this.overlayId = buf.method_19772();
    }

    public static class_8710.class_9154<class_8710> type() {
        return new class_8710.class_9154(CHANNEL);
    }

    public String getModId() {
        return modId;
    }

    public String getOverlayId() {
        return overlayId;
    }

    public void encode(class_9129 buf) {
        buf.method_10814(modId);
        buf.method_10814(overlayId);
    }

    /**
     * Forwarded only on the client side; in a context from any other side the decoded packet is
     * left unused.
     */
    public static void handle(PacketContext<OverlayRemovePacket> ctx) {
        if (Side.CLIENT.equals(ctx.side())) {
            JourneymapClient.getInstance().getPacketHandler().onOverlayRemove(ctx.message());
        }
    }

}
