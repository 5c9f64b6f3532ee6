/*
 * Pops up an editor with a name field, a button that opens the settings popup, and Save and
 * Cancel. Settings picked in the popup go into a working copy. Save copies the name and that copy
 * onto the waypoint, stores it, and closes with the waypoint as the response. Cancel closes
 * without touching the waypoint.
 */
package journeymap.client.ui.waypointmanager.waypoint;

import journeymap.api.v2.common.waypoint.Waypoint;
import journeymap.client.ui.component.popupscreenbutton.PopupButtonScreen;
import journeymap.client.waypoint.ClientWaypointImpl;
import journeymap.common.waypoint.WaypointStore;

import net.minecraft.class_2561;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_5244;
import net.minecraft.class_8667;

/**
 * Edits a waypoint's name and settings. Settings chosen in the settings popup are applied on Save,
 * which stores the waypoint; Cancel leaves it as it was.
 */
public class WaypointEditor extends PopupButtonScreen<Waypoint> {
    private final ClientWaypointImpl waypoint;
    /**
     * Working copy, seeded from the waypoint so that Save keeps its settings when the popup is
     * never opened.
     */
    private WaypointSettingsScreen.Response settings;
    private class_342 nameField;

    public WaypointEditor(ClientWaypointImpl waypoint) {
        super(class_2561.method_43471("jm.waypoint.edit_title"));
        this.waypoint = waypoint;
        this.settings = waypoint.getSettings();
    }

    @Override
    protected void addContents() {
        nameField = layout.method_52736(new class_342(field_22793, 160, 20, class_2561.method_43471("jm.waypoint.name")));
        nameField.method_1852(waypoint.getName());
        layout.method_52736(class_4185.method_46430(class_2561.method_43471("jm.waypoint.settings.popup_title"), b -> openSettings())
                .method_46432(160).method_46431());
        class_8667 buttons = layout.method_52736(class_8667.method_52742().method_52735(6));
        buttons.method_52736(class_4185.method_46430(class_2561.method_43471("jm.waypoint.save"), b -> save()).method_46432(77).method_46431());
        buttons.method_52736(class_4185.method_46430(class_5244.field_24335, b -> method_25419()).method_46432(77).method_46431());
    }

    private void openSettings() {
        WaypointSettingsScreen screen = new WaypointSettingsScreen(false, settings);
        // Each close replaces the working copy, so reopening the popup starts from the last choice
        // rather than from the waypoint's settings.
        screen.setOnClosed(response -> settings = response);
        screen.display();
    }

    private void save() {
        waypoint.setName(nameField.method_1882());
        waypoint.setSettings(settings);
        // Inserts or replaces the waypoint by guid, then writes the whole file.
        WaypointStore.getInstance().save(waypoint);
        setResponseAndClose(waypoint);
    }
}
