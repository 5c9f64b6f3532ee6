/*
 * Core client settings: LODs on by default and the grid specs, loaded under the name "core" when
 * constructed.
 */
package journeymap.client.properties;

import journeymap.client.model.grid.GridSpecs;
import journeymap.common.properties.PropertiesBase;
import journeymap.common.properties.config.BooleanField;

public class CoreProperties extends PropertiesBase {
    public final BooleanField lodsEnabled = new BooleanField(true);
    public final GridSpecs gridSpecs = new GridSpecs();

    public CoreProperties() {
        load("core");
    }
}
