/*
 * Holds the map type a view shows. The field is volatile, so a type set on one thread is seen by
 * readers on other threads.
 */
package journeymap.client.model.map;

/**
 * What a map view is showing.
 */
public class MapState {
    private volatile MapType mapType;

    public MapState(MapType mapType) {
        this.mapType = mapType;
    }

    public MapType getMapType() {
        return mapType;
    }

    public void setMapType(MapType mapType) {
        this.mapType = mapType;
    }
}
