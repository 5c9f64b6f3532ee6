// Stand-in for the map mod's published API: one ring of an overlay, each point a packed block position.
package journeymap.api.v2.server.overlay;

import java.util.List;

public record OverlayPoints(List<Long> points) {
}
