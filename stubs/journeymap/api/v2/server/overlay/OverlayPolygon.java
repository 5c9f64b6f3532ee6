// Stand-in for the map mod's published API: an overlay polygon, an outer ring with optional holes.
package journeymap.api.v2.server.overlay;

import java.util.List;

public record OverlayPolygon(OverlayPoints outer, List<OverlayPoints> holes) {
}
