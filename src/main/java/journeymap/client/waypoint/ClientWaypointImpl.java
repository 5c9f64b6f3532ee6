/*
 * Holds one waypoint's position, dimension id, flags and display settings as plain fields, which
 * WaypointStore fills from JSON. Color and icon lookups go through setting, which finds the group
 * by groupId in the store and takes the group's value wherever the group's settings override it.
 * The label color then falls back to the icon color.
 */
package journeymap.client.waypoint;

import java.util.function.Function;
import java.util.function.Predicate;

import journeymap.api.v2.common.waypoint.Waypoint;
import journeymap.client.texture.TextureCache;
import journeymap.client.ui.waypointmanager.waypoint.WaypointSettingsScreen;
import journeymap.common.waypoint.WaypointStore;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * A waypoint as the client keeps it. Its colors and icon are in its settings: a null icon color
 * or -1 (cleared) draws white, a null label color follows the icon's.
 */
public class ClientWaypointImpl implements Waypoint {
    /**
     * Shared default for waypoints and for groups, since ClientWaypointGroup starts from it too:
     * no colors set and the first waypoint icon.
     */
    static final WaypointSettingsScreen.Response DEFAULT_SETTINGS = new WaypointSettingsScreen.Response(null, null, null,
            TextureCache.WAYPOINT_ICONS.get(0), true, true, true, true, true, false, false, false, false, false, false, false);
    /**
     * Also used as a mask that keeps only the red, green and blue bytes.
     */
    private static final int WHITE = 0xFFFFFF;

    private String guid;
    private String name;
    private String description;
    private String modId = "journeymap";
    /**
     * Stored as an id string and parsed into a key on every getDimension call.
     */
    private String dimension = "minecraft:overworld";
    private int x;
    private int y;
    private int z;
    private boolean enabled = true;
    private boolean global;
    private String pendingFrom;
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

    public String getDescription() {
        return description;
    }

    public String getModId() {
        return modId;
    }

    public class_5321<class_1937> getDimension() {
        return class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(dimension));
    }

    public boolean isInPlayerDimension() {
        class_1937 level = class_310.method_1551().field_1687;
        // False while no level is loaded.
        return level != null && level.method_27983().equals(getDimension());
    }

    public class_2338 getBlockPos() {
        return new class_2338(x, y, z);
    }

    public class_243 getPosition() {
        return new class_243(x, y, z);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * True for a waypoint the server shows to everyone.
     */
    public boolean isGlobal() {
        return global;
    }

    /**
     * Who shared this waypoint while it waits to be accepted, else null.
     */
    public String getPendingFrom() {
        return pendingFrom;
    }

    public void accept() {
        // Only clears the sender; the caller saves.
        pendingFrom = null;
    }

    public ClientWaypointGroup getGroup() {
        // Looked up in the store on each call. An id the store lacks also gives null, and the
        // waypoint then uses its own settings.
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
        // The predicate is tested on the group's settings, and the value is read from whichever
        // side wins, so an overriding group's null value wins too.
        return value.apply(group != null && override.test(group.getSettings()) ? group.getSettings() : settings);
    }

    public class_2960 getTextureResource() {
        return setting(WaypointSettingsScreen.Response::overrideIconImage, WaypointSettingsScreen.Response::iconTexture);
    }

    public int getIconRenderColor() {
        Integer color = setting(WaypointSettingsScreen.Response::overrideIconColor, WaypointSettingsScreen.Response::iconColor);
        // E.g. a group that overrides the icon color with 0xFFFF00AA yields 0xFF00AA for every
        // member.
        return color == null ? WHITE : color & WHITE;
    }

    /**
     * The label's color, following the icon's while unset.
     */
    public int getRenderColor() {
        Integer color = setting(WaypointSettingsScreen.Response::overrideLabelColor, WaypointSettingsScreen.Response::labelColor);
        // A group that overrides only the icon color therefore also colors a member's unset label.
        return color == null ? getIconRenderColor() : color & WHITE;
    }
}
