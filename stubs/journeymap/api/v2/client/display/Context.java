// Stand-in for the map mod's published API: the display contexts an overlay can be limited to.
package journeymap.api.v2.client.display;

public interface Context {

    enum UI {
        Any,
        Fullscreen,
        Minimap,
        Webmap
    }

    enum MapType {
        Any,
        Day,
        Night,
        Underground,
        Topo,
        Biome
    }
}
