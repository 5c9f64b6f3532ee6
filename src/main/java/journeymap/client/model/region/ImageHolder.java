/*
 * Holds one region's texture for one map type and fills it from that region's PNG at most once.
 * load reads synchronously under the lock. loadAsync schedules that read as a texture task, at
 * most once per holder. A missing file, an IO error or an image ImageIO cannot decode still counts
 * as loaded, and the texture is left without an image.
 */
package journeymap.client.model.region;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import journeymap.client.model.map.MapType;
import journeymap.client.texture.RegionTexture;
import journeymap.client.texture.TextureCache;
import journeymap.common.Journeymap;

import net.minecraft.class_310;

/**
 * The image of one region for one map type, read from its PNG in the game dir.
 */
public class ImageHolder {
    private final RegionCoord regionCoord;
    private final MapType mapType;
    private final RegionTexture texture;
    /**
     * Flipped by compareAndSet and never reset, so concurrent loadAsync calls schedule only one
     * task.
     */
    private final AtomicBoolean loadScheduled = new AtomicBoolean();
    private volatile boolean loaded;

    ImageHolder(RegionCoord regionCoord, MapType mapType) {
        this.regionCoord = regionCoord;
        this.mapType = mapType;
        // The texture name joins the region key and the map type key, for example "0,-1" followed
        // by the day key.
        this.texture = new RegionTexture(regionCoord.cacheKey() + mapType.toCacheKey());
    }

    /**
     * One PNG per region, named by its coordinates, in a folder per dimension and map type.
     */
    public static File imageFile(RegionCoord regionCoord, MapType mapType) {
        // ':' in the dimension id becomes '~' in the folder name.
        String dimension = mapType.dimension().method_29177().toString().replace(':', '~');
        File dir = new File(class_310.method_1551().field_1697, "journeymap/data/" + dimension + "/" + mapType.name());
        // Region 0,-1 gives the file name "0,-1.png".
        return new File(dir, regionCoord.regionX + "," + regionCoord.regionZ + ".png");
    }

    synchronized void load() {
        if (loaded) {
            return;
        }
        File file = imageFile(regionCoord, mapType);
        if (file.isFile()) {
            try {
                BufferedImage image = ImageIO.read(file);
                if (image != null) {
                    texture.setImage(image);
                }
            } catch (IOException e) {
                Journeymap.getLogger().warn("Cannot read region image {}: {}", file, e.getMessage());
            }
        }
        // Set after a failure as well, so a bad or missing file is not tried again on later calls.
        loaded = true;
    }

    void loadAsync() {
        // Checking loaded first skips the compareAndSet once the image has been read
        // synchronously.
        if (!loaded && loadScheduled.compareAndSet(false, true)) {
            TextureCache.scheduleTextureTask(() -> {
                load();
                return this;
            });
        }
    }

    public RegionTexture getTexture() {
        return texture;
    }

    public boolean hasTexture() {
        return texture.hasImage();
    }
}
