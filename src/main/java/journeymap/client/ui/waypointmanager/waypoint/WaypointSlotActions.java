/*
 * Gathers the scope and permission checks and the per-waypoint actions that WaypointManager
 * implements for its rows.
 */
package journeymap.client.ui.waypointmanager.waypoint;

import java.util.List;

import journeymap.client.waypoint.ClientWaypointImpl;

/**
 * What a waypoint row asks of the screen that lists it.
 */
public interface WaypointSlotActions {
    boolean isReadOnlyScope();

    boolean isGlobalScope();

    boolean isPendingScope();

    boolean isTeleportPermitted();

    boolean isShareEnabled();

    void toggleEnabled(ClientWaypointImpl waypoint);

    void delete(ClientWaypointImpl waypoint);

    void edit(ClientWaypointImpl waypoint);

    void showOnMap(ClientWaypointImpl waypoint);

    void teleport(ClientWaypointImpl waypoint);

    void share(ClientWaypointImpl waypoint);

    /**
     * Takes guids so that several selected rows can be accepted (true) or declined (false) at
     * once.
     */
    void onPendingAction(List<String> guids, boolean accept);

    void setSelected(ClientWaypointImpl waypoint, boolean selected);
}
