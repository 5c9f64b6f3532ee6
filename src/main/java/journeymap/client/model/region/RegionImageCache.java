/*
 * One process-wide map from region key to its image set. Each set is created on first request, and
 * computeIfAbsent makes that creation atomic per key.
 */
package journeymap.client.model.region;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum RegionImageCache {
    INSTANCE;

    private final Map<RegionImageSet.Key, RegionImageSet> sets = new ConcurrentHashMap<>();

    public RegionImageSet getRegionImageSet(RegionImageSet.Key key) {
        return sets.computeIfAbsent(key, RegionImageSet::new);
    }
}
