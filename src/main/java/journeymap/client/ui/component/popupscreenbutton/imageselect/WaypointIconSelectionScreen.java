/*
 * An image selection popup whose choices are fixed to TextureCache.WAYPOINT_ICONS, the four
 * waypoint icons, with the caller's title, selection and color.
 */
package journeymap.client.ui.component.popupscreenbutton.imageselect;

import journeymap.client.texture.TextureCache;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

/**
 * Picks one of the mod's waypoint icons.
 */
public class WaypointIconSelectionScreen extends ImageSelectionScreen {

    public WaypointIconSelectionScreen(class_2561 title, class_2960 selected, int color) {
        super(title, selected, color, TextureCache.WAYPOINT_ICONS);
    }
}
