/*
 * Six boolean waypoint settings, three on and three off by default, loaded under the name
 * "waypoint".
 */
package journeymap.client.properties;

import journeymap.common.properties.PropertiesBase;
import journeymap.common.properties.config.BooleanField;

public class WaypointProperties extends PropertiesBase {
    public final BooleanField displayOnLocatorBar = new BooleanField(false);
    public final BooleanField useActionsButton = new BooleanField(false);
    public final BooleanField disableStrikeThrough = new BooleanField(false);
    public final BooleanField showDeleteConfirmation = new BooleanField(true);
    public final BooleanField teleportPermitted = new BooleanField(true);
    public final BooleanField shareEnabled = new BooleanField(true);

    /**
     * Field initializers run before this body, so load sees every field already holding its
     * default.
     */
    public WaypointProperties() {
        load("waypoint");
    }
}
