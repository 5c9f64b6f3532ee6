package journeymap.client.properties;

import journeymap.client.model.grid.GridSpecs;
import journeymap.common.properties.config.BooleanField;

public class CoreProperties {
    public final BooleanField lodsEnabled = new BooleanField(true);
    public final GridSpecs gridSpecs = new GridSpecs();
}
