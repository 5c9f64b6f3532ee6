/*
 * Single holder of the minimap and the entry point for opening the waypoint manager or the
 * fullscreen map. The minimap is created on first request and then reused. Each open method
 * replaces whatever screen is showing with a new one.
 */
package journeymap.client.ui;

import journeymap.client.model.map.MapType;
import journeymap.client.ui.fullscreen.Fullscreen;
import journeymap.client.ui.minimap.MiniMap;
import journeymap.client.ui.waypointmanager.WaypointManager;
import journeymap.client.waypoint.ClientWaypointImpl;

import net.minecraft.class_243;
import net.minecraft.class_310;

public enum UIManager {
    INSTANCE;

    private MiniMap miniMap;

    /**
     * Synchronized so two threads asking at once cannot each create a MiniMap.
     */
    public synchronized MiniMap getMiniMap() {
        if (miniMap == null) {
            miniMap = new MiniMap();
        }
        return miniMap;
    }

    public void openWaypointManager() {
        class_310.method_1551().method_1507(new WaypointManager());
    }

    public void openFullscreenMap(ClientWaypointImpl waypoint) {
        class_243 pos = waypoint.getPosition();
        // Passes the position's field_1352 and field_1350 as the map's centerX and centerZ, on the
        // day map of the waypoint's dimension.
        class_310.method_1551().method_1507(new Fullscreen(MapType.day(waypoint.getDimension()), pos.field_1352, pos.field_1350));
    }
}
