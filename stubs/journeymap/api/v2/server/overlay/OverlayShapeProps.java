// Stand-in for the map mod's published API: how a server overlay is drawn and where it shows.
package journeymap.api.v2.server.overlay;

import java.util.Set;

import journeymap.api.v2.client.display.Context;

public record OverlayShapeProps(int fillColor, float fillOpacity, int strokeColor, float strokeWidth, float strokeOpacity,
                                int displayOrder, int minZoom, int maxZoom, Set<Context.UI> activeUIs,
                                Set<Context.MapType> activeMapTypes, String label, String title) {
}
