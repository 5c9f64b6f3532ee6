package journeymap.client.model.region;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import journeymap.client.model.map.MapType;
/**
 * The images of one region, one per map type.
 */
public class RegionImageSet {
    private final Key key;
    private final Map<MapType, ImageHolder> holders = new ConcurrentHashMap<>();

    public RegionImageSet(Key key) {
        this.key = key;
    }

    /**
     * The holder with its image loaded from disk now, if it was not loaded yet.
     */
    public ImageHolder getHolder(MapType mapType) {
        ImageHolder holder = holder(mapType);
        // The first call blocks on the disk read; later calls return at once because load checks
        // loaded.
        holder.load();
        return holder;
    }

    /**
     * The holder as it stands; when its image was never loaded, the load is scheduled and the
     * holder comes back without a texture.
     */
    public ImageHolder getHolderAsyncLoad(MapType mapType) {
        ImageHolder holder = holder(mapType);
        holder.loadAsync();
        return holder;
    }

    private ImageHolder holder(MapType mapType) {
        // Exactly one holder per map type, even with concurrent callers.
        return holders.computeIfAbsent(mapType, type -> new ImageHolder(key.regionCoord(), type));
    }

    public record Key(RegionCoord regionCoord) {
        public static Key from(RegionCoord regionCoord) {
            return new Key(regionCoord);
        }
    }
}
