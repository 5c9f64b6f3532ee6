// Stand-in for the map mod's published API: a waypoint, as other mods see it. Nothing here calls through it.
package journeymap.api.v2.common.waypoint;

public interface Waypoint {
}
