package journeymap.client.waypoint;

import java.util.function.Function;
import java.util.function.Predicate;

import journeymap.api.v2.common.waypoint.Waypoint;
import journeymap.client.texture.TextureCache;
import journeymap.client.ui.waypointmanager.waypoint.WaypointSettingsScreen;
import journeymap.common.waypoint.WaypointStore;

import net.minecraft.class_2960;

/**
 * A waypoint as the client keeps it. Its colors and icon are in its settings: a null icon color
 * or -1 (cleared) draws white, a null label color follows the icon's.
 */
public class ClientWaypointImpl implements Waypoint {
    static final WaypointSettingsScreen.Response DEFAULT_SETTINGS = new WaypointSettingsScreen.Response(null, null, null,
            TextureCache.WAYPOINT_ICONS.get(0), true, true, true, true, true, false, false, false, false, false, false, false);
    private static final int WHITE = 0xFFFFFF;

    private String guid;
    private String name;
    private String groupId;
    private WaypointSettingsScreen.Response settings = DEFAULT_SETTINGS;

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ClientWaypointGroup getGroup() {
        return groupId == null ? null : WaypointStore.getInstance().getGroup(groupId);
    }

    public WaypointSettingsScreen.Response getSettings() {
        return settings;
    }

    public void setSettings(WaypointSettingsScreen.Response settings) {
        this.settings = settings;
    }

    /**
     * The group's value where the group overrides it, else this waypoint's own.
     */
    private <T> T setting(Predicate<WaypointSettingsScreen.Response> override, Function<WaypointSettingsScreen.Response, T> value) {
        ClientWaypointGroup group = getGroup();
        return value.apply(group != null && override.test(group.getSettings()) ? group.getSettings() : settings);
    }

    public class_2960 getTextureResource() {
        return setting(WaypointSettingsScreen.Response::overrideIconImage, WaypointSettingsScreen.Response::iconTexture);
    }

    public int getIconRenderColor() {
        Integer color = setting(WaypointSettingsScreen.Response::overrideIconColor, WaypointSettingsScreen.Response::iconColor);
        return color == null ? WHITE : color & WHITE;
    }

    /**
     * The label's color, following the icon's while unset.
     */
    public int getRenderColor() {
        Integer color = setting(WaypointSettingsScreen.Response::overrideLabelColor, WaypointSettingsScreen.Response::labelColor);
        return color == null ? getIconRenderColor() : color & WHITE;
    }
}
