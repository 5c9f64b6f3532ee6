/*
 * Scales a region's full image down to 512 >> lod pixels per side and keeps the results in an
 * access-ordered map capped at maxEntries (256 for INSTANCE). get returns a live cached texture if
 * there is one. Otherwise it loads the full image synchronously through RegionImageCache, scales
 * it bilinearly outside the lock, and stores it. It then closes the entry it replaced and the
 * least recently used entries over the cap. Every close is queued to the render thread.
 */
package journeymap.client.model.region;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.LinkedHashMap;

import journeymap.client.model.map.MapType;
import journeymap.client.render.RenderWrapper;
import journeymap.client.texture.LodTexture;
import journeymap.client.texture.RegionTexture;

/**
 * Region images scaled down to 512 >> lod pixels, kept in least recently used order. It owns its
 * textures: what it evicts or invalidates it closes.
 */
public class LodRegionCache {
    public static final LodRegionCache INSTANCE = new LodRegionCache(256);

    private final int maxEntries;
    /**
     * accessOrder true: each get moves its key to the end, so iteration starts at the least
     * recently used entry.
     */
    private final LinkedHashMap<Key, LodTexture> textures = new LinkedHashMap<>(16, 0.75f, true);

    private record Key(RegionCoord regionCoord, MapType mapType, int lod) {
    }

    public LodRegionCache(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    /**
     * The region's image at this level of detail, or null when the region has no image.
     */
    public LodTexture get(RegionCoord regionCoord, MapType mapType, int lod) {
        Key key = new Key(regionCoord, mapType, lod);
        synchronized (this) {
            LodTexture cached = textures.get(key);
            // A defunct entry falls through and is rebuilt; the put below replaces it and closes
            // it.
            if (cached != null && !cached.isDefunct()) {
                return cached;
            }
        }
        // getHolder reads the PNG on the calling thread if it was not loaded yet. Without an
        // image, null is returned and nothing is cached.
        RegionTexture full = RegionImageCache.INSTANCE.getRegionImageSet(RegionImageSet.Key.from(regionCoord)).getHolder(mapType).getTexture();
        BufferedImage source = full.getImage();
        if (source == null) {
            return null;
        }
        // lod 0 gives 512 pixels, lod 1 gives 256 and lod 3 gives 64. From lod 10 the size is 0,
        // which BufferedImage rejects, so lod must stay below 10.
        int size = 512 >> lod;
        BufferedImage scaled = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = scaled.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(source, 0, 0, size, size, null);
        g.dispose();
        LodTexture texture = new LodTexture(regionCoord.cacheKey() + mapType.toCacheKey() + "@lod" + lod, scaled);
        // If two threads miss the same key, both scale; the later put replaces the earlier texture
        // and closes it.
        synchronized (this) {
            close(textures.put(key, texture));
            // The iterator starts at the eldest entry, and removing through it evicts entries in
            // least recently used order until the size is back at maxEntries.
            Iterator<LodTexture> eldest = textures.values().iterator();
            while (textures.size() > maxEntries) {
                close(eldest.next());
                eldest.remove();
            }
        }
        return texture;
    }

    /**
     * Marks the entry as recently used.
     */
    public synchronized void touch(RegionCoord regionCoord, MapType mapType, int lod) {
        // On an access-ordered map, a get alone moves the entry to the most recent end; the
        // returned value is not needed.
        textures.get(new Key(regionCoord, mapType, lod));
    }

    public synchronized void invalidate(RegionCoord regionCoord, MapType mapType, int lod) {
        close(textures.remove(new Key(regionCoord, mapType, lod)));
    }

    private static void close(LodTexture texture) {
        if (texture != null) {
            RenderWrapper.recordRenderQueue(texture::releaseAndClose);
        }
    }
}
