package journeymap.client.waypoint;

import journeymap.client.ui.waypointmanager.waypoint.WaypointSettingsScreen;

/**
 * A named group of waypoints. Where its settings override the icon, icon color or label color, its
 * value wins over its members' own.
 */
public class ClientWaypointGroup {
    /**
     * This is the key in the store's group map, and waypoints refer to it by their groupId.
     */
    private String guid;
    private String name;
    /**
     * Gson builds the group with the no-arg constructor, so a key missing from the file keeps this
     * default.
     */
    private boolean enabled = true;
    /**
     * This is the same shared instance that new waypoints start with.
     */
    private WaypointSettingsScreen.Response settings = ClientWaypointImpl.DEFAULT_SETTINGS;

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public WaypointSettingsScreen.Response getSettings() {
        return settings;
    }

    public void setSettings(WaypointSettingsScreen.Response settings) {
        this.settings = settings;
    }
}
