package journeymap.client.texture;

import java.awt.image.BufferedImage;

/**
 * A region image scaled down for a level of detail; owned and closed by the LOD cache.
 */
public class LodTexture extends TileTexture {

    /**
     * Closed by LodRegionCache through the render queue, not by its users.
     */
    public LodTexture(String name, BufferedImage image) {
        super(name, image);
    }
}
