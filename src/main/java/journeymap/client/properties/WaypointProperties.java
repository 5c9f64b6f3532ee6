package journeymap.client.properties;

import journeymap.common.properties.config.BooleanField;

public class WaypointProperties {
    public final BooleanField displayOnLocatorBar = new BooleanField(false);
}
