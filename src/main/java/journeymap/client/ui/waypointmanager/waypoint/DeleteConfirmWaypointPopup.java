/*
 * Pops up a dialog naming the waypoint. Each of its two buttons closes it with an answer, true to
 * delete and false to keep, and leaves the deleting to whoever reads the response.
 */
package journeymap.client.ui.waypointmanager.waypoint;

import journeymap.client.ui.component.popupscreenbutton.PopupButtonScreen;
import journeymap.client.waypoint.ClientWaypointImpl;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_7842;
import net.minecraft.class_8667;

/**
 * Asks whether to delete a waypoint: Yes gives true, No gives false.
 */
public class DeleteConfirmWaypointPopup extends PopupButtonScreen<Boolean> {
    private final ClientWaypointImpl waypoint;

    public DeleteConfirmWaypointPopup(ClientWaypointImpl waypoint) {
        super(class_2561.method_43471("jm.waypoint.delete.label"));
        this.waypoint = waypoint;
    }

    @Override
    protected void addContents() {
        layout.method_52736(new class_7842(class_2561.method_43470(waypoint.getName()), field_22793));
        // A nested layout keeps the two buttons together, 6 apart.
        class_8667 buttons = layout.method_52736(class_8667.method_52742().method_52735(6));
        buttons.method_52736(class_4185.method_46430(class_2561.method_43471("jm.common.yes"), b -> setResponseAndClose(true)).method_46432(60).method_46431());
        buttons.method_52736(class_4185.method_46430(class_2561.method_43471("jm.common.no"), b -> setResponseAndClose(false)).method_46432(60).method_46431());
    }
}
