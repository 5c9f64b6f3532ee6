package journeymap.client.render.map;

import com.google.common.base.MoreObjects;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import journeymap.api.v2.client.display.Context;
import journeymap.client.JourneymapClient;
import journeymap.client.model.map.MapState;
import journeymap.client.model.map.MapType;
import journeymap.client.model.region.ImageHolder;
import journeymap.client.model.region.LodRegionCache;
import journeymap.client.model.region.RegionCoord;
import journeymap.client.model.region.RegionImageCache;
import journeymap.client.model.region.RegionImageSet;
import journeymap.client.render.JMRenderTypes;
import journeymap.client.render.RenderWrapper;
import journeymap.client.render.draw.DrawUtil;
import journeymap.client.texture.LodTexture;
import journeymap.client.texture.RegionTexture;
import journeymap.client.texture.TextureCache;
import journeymap.client.texture.TileTexture;
import journeymap.common.Journeymap;

import net.minecraft.class_1921;
import net.minecraft.class_332;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.apache.logging.log4j.Logger;
import org.joml.Matrix3x2fStack;

public class RegionTile implements RegionTexture.Listener<RegionTexture> {

    public static final int TILE_SIZE = 512;

    /**
     * Shared by every tile, so at most MAX_TILE_QUEUE loads are in flight across the whole map.
     */
    private static final AtomicInteger queueCount = new AtomicInteger();
    private static final int MAX_TILE_QUEUE = 10;
    private static final Logger logger = Journeymap.getLogger();
    private static volatile long lastGateLogTime = 0;

    // Dedicated background daemon thread for tile loading.
    private static final ExecutorService TILE_IO_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "JM-TileIO");
        t.setDaemon(true);
        return t;
    });

    private final MapState state;
    private final RegionCoord regionCoord;
    private final RegionImageSet.Key regionImageSetKey;
    private final Runnable onContentChanged;

    private int x, y;
    private int zoom = TILE_SIZE;
    private int cachedLodLevel = 0; // Cached LOD level, updated when zoom/position changes
    private boolean shouldRender = false;
    private volatile TileTexture texture; // null until first load completes
    private volatile boolean textureQueued = false; // true while a queued task awaits execution
    private volatile boolean textureReady = false;  // true once texture has been promoted to active
    private volatile Future<RegionTexture> regionFuture;

    // Track which LOD level is currently loaded in texture (-1 = not yet loaded, 0 = full detail)
    private volatile int loadedLodLevel = -1;
    // Track which LOD level is being requested (for in-flight dedup)
    // If this doesn't match cachedLodLevel, it means cachedLodLevel changed while processing
    private volatile int requestedLodLevel = -1;
    // Track which mapType the loaded texture belongs to
    private volatile MapType loadedMapType = null;

    RegionTile(RegionCoord regionCoord, MapState state, Runnable onContentChanged) {
        this.state = state;
        this.regionCoord = regionCoord;
        this.regionImageSetKey = RegionImageSet.Key.from(regionCoord);
        this.onContentChanged = onContentChanged;
    }

    public boolean isLoading() {
        // A tile counts as loading only while it is on screen and has either a queued load or an
        // unfinished full-detail future.
        return shouldRender && (textureQueued || regionFuture != null);
    }

    private void notifyContentChanged() {
        if (onContentChanged != null) {
            onContentChanged.run();
        }
    }

    public static String toCacheKey(RegionCoord regionCoord, MapType mapType) {
        return regionCoord.cacheKey() + mapType.toCacheKey();
    }


    /**
     * LOD levels: 0 = full detail, coarser levels consolidate tiles.
     * LOD threshold per level = TILE_SIZE >> level (LOD7→4, LOD6→8, LOD5→16, ..., LOD2→128)
     *
     * Uses cached zoom. Call when zoom changes, not every frame.
     */
    private void updateCachedLodLevel() {
        if (!JourneymapClient.getInstance().getCoreProperties().lodsEnabled.get()) {
            cachedLodLevel = 0;
            return;
        }
        // The search starts at the coarsest level, so the first match wins. For example, zoom 64
        // fails the thresholds 4, 8, 16 and 32 and gives LOD 3. Zoom 100 gives LOD 2 (threshold
        // 128), and zoom 256 gives 0.
        for (int lod = 7; lod >= 2; lod--) {
            int activationZoom = TILE_SIZE >> lod;
            if (zoom <= activationZoom) {
                cachedLodLevel = lod;
                return;
            }
        }
        cachedLodLevel = 0;
    }

    public void render(class_332 graphics, class_4597.class_4598 buffers, Matrix3x2fStack pose, Context.UI context, double pixelOffsetX, double pixelOffsetZ, float alpha) {
        int currentLod = cachedLodLevel;

        // If the LOD level changed while a request was in-flight, cancel that texture request.
        // The texture stays in the field so it can continue to be drawn while waiting for the new level.
        if (textureQueued && requestedLodLevel != currentLod) {
            // The abandoned task still holds its queueCount slot until it completes. Its result is
            // then rejected because requestedLodLevel no longer matches.
            textureQueued = false; // allows a new load to be scheduled below this frame
            requestedLodLevel = -1;
        }

        // Always draw the current texture if it exists.
        // The old content stays on screen until the new texture is ready.
        if (shouldRender && texture != null && textureReady) {
            if (loadedLodLevel == 0) {
                // Full-detail region texture
                if (!updateRegionTexture()) {
                    ImageHolder holder = getRegionTextureHolder(true);
                    if (holder != null) {
                        texture = holder.getTexture();
                    }
                }
            } else {
                listenForRegionTextureUpdates();
                if (texture.bindNeeded()) {
                    texture.bind();
                }
            }

            // The texture is checked again because the full-detail branch above may have replaced
            // it.
            if (texture != null && texture.isBound() && !texture.isDefunct() && texture.hasImage()) {
                double x = this.x + pixelOffsetX;
                double y = this.y + pixelOffsetZ;
                class_1921 renderType = JMRenderTypes.getRegionTile(texture, state.getMapType().getShader());
                class_4588 vertexBuilder = buffers.method_73477(renderType);
                DrawUtil.drawQuad(pose, vertexBuilder, 0xffffff, alpha, x, y, zoom, zoom, 0, false);
                // Touch the LOD cache entry to mark it as recently used.
                if (loadedLodLevel > 0 && loadedMapType != null) {
                    LodRegionCache.INSTANCE.touch(regionCoord, loadedMapType, loadedLodLevel);
                }
            } else if (loadedLodLevel > 0 && texture.isDefunct()) {
                // LOD texture was closed — drop it so the next frame triggers a re-load
                texture = null;
                textureReady = false;
                loadedLodLevel = -1;
            }
        }

        // Schedule a new load if none is pending and the currently-loaded LOD doesn't match.
        boolean mapTypeChanged = loadedLodLevel > 0 && !state.getMapType().equals(loadedMapType);
        // The map type is compared only for LOD textures. For example, a tile holding LOD 3 needs
        // a load when the zoom reaches 256, because the level becomes 0.
        boolean needsLoad = !textureReady || loadedLodLevel != currentLod || mapTypeChanged;

        // Only one load per tile is allowed at a time, and the shared queue limit must also have
        // room.
        if (shouldRender && needsLoad && !textureQueued && queueCount.get() < MAX_TILE_QUEUE) {
            textureQueued = true;
            queueCount.incrementAndGet();

            final int lod = currentLod;
            final MapType reqMapType = state.getMapType();
            requestedLodLevel = lod;

            CompletableFuture.supplyAsync(() -> {
                if (lod == 0) {
                    // On the IO thread, the holder is fetched with the non-async lookup.
                    return getRegionTextureHolder(false).getTexture();
                } else {
                    // LOD tile comes from the LOD region cache
                    return LodRegionCache.INSTANCE.get(regionCoord, reqMapType, lod);
                }
            }, TILE_IO_EXECUTOR).whenComplete((tex, throwable) -> {
                try {
                    if (throwable != null) {
                        logger.warn("RegionTile load failed for ({},{}) lod={}: {}",
                                regionCoord.regionX, regionCoord.regionZ, lod, throwable.getMessage());
                    }

                    // A result is applied only if it still matches the latest request and the
                    // current map type. Results from cancelled or outdated requests fall through.
                    if (requestedLodLevel == lod && reqMapType.equals(state.getMapType())) {
                        TileTexture displaced = texture;
                        int displacedLod = loadedLodLevel;
                        MapType displacedMapType = loadedMapType;

                        texture = tex;
                        // A failed load stores null and leaves textureReady false, so a later
                        // frame schedules the load again.
                        textureReady = tex != null;
                        loadedLodLevel = lod;
                        loadedMapType = reqMapType;

                        if (displaced != tex) {
                            closeOwnedLodTexture(displaced, displacedLod, displacedMapType != null ? displacedMapType : reqMapType);
                        }
                    } else if (lod != 0 && tex instanceof LodTexture) {
                        // The result belongs to a stale request: invalidate its cache entry
                        // and release the texture on the render queue.
                        LodRegionCache.INSTANCE.invalidate(regionCoord, reqMapType, lod);
                        // The texture is released through the render queue rather than on this IO
                        // thread.
                        RenderWrapper.recordRenderQueue(tex::releaseAndClose);
                    }
                } finally {
                    // These steps run even if applying the result throws. Otherwise the shared
                    // gate would fill up and the tile would stay queued.
                    queueCount.decrementAndGet();
                    textureQueued = false;
                    notifyContentChanged();
                }
            });
        } else if (shouldRender && needsLoad && !textureQueued) {
            logQueueGateFull();
        }
    }

    private static void logQueueGateFull() {
        long now = System.currentTimeMillis();
        long last = lastGateLogTime;
        // Logs at most about once a second. The assignment in the condition records the time only
        // when the interval has passed.
        if (now - last >= 1000 && (lastGateLogTime = now) == now) {
            logger.info("RegionTile LOD queue gate full: queueCount={} (max={})", queueCount.get(), MAX_TILE_QUEUE);
        }
    }

    public void setPosition(RegionCoord centerRegion, Point2D.Double centerPixel, Rectangle2D.Double regionBounds,
                            double offsetX, double offsetZ, int zoom) {
        // Update zoom first, then recalculate cached LOD level
        this.zoom = zoom;
        // updateCachedLodLevel reads the zoom field, so the zoom must be set first.
        updateCachedLodLevel();

        if (regionBounds.contains(regionCoord.regionX, regionCoord.regionZ)) {
            shouldRender = true;
            if (centerRegion.regionX == regionCoord.regionX && centerRegion.regionZ == regionCoord.regionZ) {
                x = (int) centerPixel.getX();
                y = (int) centerPixel.getY();
            } else {
                final int diffX = (regionCoord.regionX - centerRegion.regionX);
                final int diffZ = (regionCoord.regionZ - centerRegion.regionZ);
                // Tiles are placed a whole region width apart from the center tile. For example,
                // center pixel x 400, two regions right, zoom 256 gives 912 before the offset.
                x = (int) centerPixel.getX() + (zoom * diffX);
                y = (int) centerPixel.getY() + (zoom * diffZ);
            }
            x = (int) (x + offsetX);
            y = (int) (y + offsetZ);
        } else {
            shouldRender = false;
            // A task that is already running still completes. Its result is applied if the
            // requested level has not changed.
            textureQueued = false; // cancel any pending load for off-screen tiles
        }
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZoom() {
        return zoom;
    }

    public TileTexture getTexture() {
        return texture;
    }

    public RegionCoord getRegionCoord() {
        return regionCoord;
    }

    public boolean shouldRender() {
        return shouldRender;
    }

    private boolean updateRegionTexture() {
        if (this.regionFuture != null) {
            if (!this.regionFuture.isDone()) {
                // A lookup is still pending. True tells the caller to keep the current texture.
                return true;
            }
            this.regionFuture = null;
        }

        ImageHolder imageHolder = getRegionTextureHolder(true);

        if (imageHolder != null && imageHolder.hasTexture()) {
            RegionTexture tex = imageHolder.getTexture();
            tex.addListener(this);
            if (tex.bindNeeded()) {
                tex.bind();
            }
            return false; // sync path: texture updated in-place, no swap needed
        } else {
            // Delegate the RegionImageSet/ImageCache lookup to the background executor.
            this.regionFuture = TextureCache.scheduleTextureTask(() -> {
                RegionTexture tex = getRegionTextureHolder(false).getTexture();
                // The result of this future is not read here. The listener registered here
                // delivers the texture through textureImageUpdated.
                tex.addListener(this);
                return tex;
            });
        }

        return true; // async path: always return true so caller waits for regionFuture
    }

    private void listenForRegionTextureUpdates() {
        ImageHolder imageHolder = this.getRegionTextureHolder(true);
        if (imageHolder != null && imageHolder.hasTexture()) {
            RegionTexture regionTexture = imageHolder.getTexture();
            regionTexture.addListener(this);
        }
    }

    /**
     * Gets the appropriate holder depending on the desired map state
     */
    ImageHolder getRegionTextureHolder(boolean async) {
        if (async) {
            return RegionImageCache.INSTANCE.getRegionImageSet(regionImageSetKey).getHolderAsyncLoad(state.getMapType());
        } else {
            return RegionImageCache.INSTANCE.getRegionImageSet(regionImageSetKey).getHolder(state.getMapType());
        }
    }

    @Override
    public int hashCode() {
        // The hash follows the state's current map type, so it changes when the map type changes.
        return toCacheKey(regionCoord, state.getMapType()).hashCode();
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("rc", regionCoord)
                .add("type", state.getMapType())
                .add("zoom", zoom)
                .add("lod", loadedLodLevel)
                .add("x", x)
                .add("y", y)
                .toString();
    }

    @Override
    public void textureImageUpdated(RegionTexture texture) {
        // Defunct textures are ignored. A live update always switches the tile to full detail,
        // level 0.
        if (!texture.isDefunct()) {
            TileTexture displaced = this.texture;
            int displacedLod = loadedLodLevel;
            MapType displacedMapType = loadedMapType;

            this.texture = texture;
            loadedLodLevel = 0;
            loadedMapType = state.getMapType();

            closeOwnedLodTexture(displaced, displacedLod, displacedMapType != null ? displacedMapType : state.getMapType());
            notifyContentChanged();
        }
    }

    /**
     * Called when a new texture replaces a displaced one (full-detail swap or LOD level change).
     * A displaced LOD texture is dropped from the LOD cache, which closes it; a full-detail texture
     * belongs to its image holder and stays open.
     */
    private void closeOwnedLodTexture(TileTexture tex, int lodLevel, MapType mapType) {
        if (lodLevel > 0 && tex instanceof LodTexture) {
            LodRegionCache.INSTANCE.invalidate(regionCoord, mapType, lodLevel);
        }
    }

    public void close() {
        if (regionFuture != null && !regionFuture.isDone()) {
            // Passing true interrupts the task if it is running.
            regionFuture.cancel(true);
        }
        regionFuture = null;
        closeOwnedLodTexture(texture, loadedLodLevel, loadedMapType != null ? loadedMapType : state.getMapType());
        texture = null;
        textureReady = false;
        textureQueued = false;
        requestedLodLevel = -1;
        shouldRender = false;
    }
}
