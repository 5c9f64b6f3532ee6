/*
 * Holds the day and night grid specs, both Squares at alpha 0.5. getSpec returns night only for a
 * map type named exactly "night" and day otherwise.
 */
package journeymap.client.model.grid;

import journeymap.client.model.map.MapType;

/**
 * The grid drawn over each kind of map.
 */
public class GridSpecs {
    public final GridSpec day = new GridSpec(GridSpec.Style.Squares, 0x808080, 0.5F);
    public final GridSpec night = new GridSpec(GridSpec.Style.Squares, 0x8080FF, 0.5F);

    public GridSpec getSpec(MapType mapType) {
        return "night".equals(mapType.name()) ? night : day;
    }
}
