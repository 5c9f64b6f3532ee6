/*
 * Stores server overlays in two levels of concurrent maps: mod id, then overlay id. Show adds or
 * replaces overlays, remove drops one, and clear drops a mod's whole map. getOverlays returns a
 * live view of one mod's overlays, or an empty list for an unknown mod.
 */
package journeymap.client.network;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import journeymap.api.v2.server.overlay.ServerPolygon;
import journeymap.common.network.packets.OverlayClearPacket;
import journeymap.common.network.packets.OverlayRemovePacket;
import journeymap.common.network.packets.OverlayShowPacket;

/**
 * Keeps the overlays the server sent, by mod id and then by overlay id.
 */
public class ClientPacketHandler {
    private final Map<String, Map<String, ServerPolygon>> overlays = new ConcurrentHashMap<>();

    /**
     * Adds each polygon, replacing one already held under the same overlay id.
     */
    public void onOverlayShow(OverlayShowPacket packet) {
        Map<String, ServerPolygon> modOverlays = overlays.computeIfAbsent(packet.getModId(), k -> new ConcurrentHashMap<>());
        for (ServerPolygon polygon : packet.getPolygons()) {
            modOverlays.put(polygon.overlayId(), polygon);
        }
    }

    /**
     * An unknown mod id or overlay id leaves everything unchanged.
     */
    public void onOverlayRemove(OverlayRemovePacket packet) {
        Map<String, ServerPolygon> modOverlays = overlays.get(packet.getModId());
        if (modOverlays != null) {
            modOverlays.remove(packet.getOverlayId());
        }
    }

    public void onOverlayClear(OverlayClearPacket packet) {
        // No empty map is left behind; the next show for this mod creates a fresh one.
        overlays.remove(packet.getModId());
    }

    public Collection<ServerPolygon> getOverlays(String modId) {
        Map<String, ServerPolygon> modOverlays = overlays.get(modId);
        // values() is a live view, so later shows and removes show up in it. After a clear it
        // still points at the detached map.
        return modOverlays == null ? List.of() : modOverlays.values();
    }
}
