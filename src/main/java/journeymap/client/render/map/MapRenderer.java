package journeymap.client.render.map;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import journeymap.api.v2.client.display.Context;
import journeymap.client.model.map.MapState;
import journeymap.client.model.map.MapType;
import journeymap.client.model.region.RegionCoord;

import net.minecraft.class_332;
import net.minecraft.class_4597;

import org.joml.Matrix3x2fStack;

/**
 * Draws the map: one region tile per region in view, then the grid.
 */
public class MapRenderer {
    private final MapState state;
    MapType mapType;
    private final Map<RegionCoord, RegionTile> tiles = new HashMap<>();
    private final GridLines gridLines = new GridLines(this);

    public MapRenderer(MapState state) {
        this.state = state;
        this.mapType = state.getMapType();
    }

    /**
     * Draws the map centred on a block position into the area x, y, width, height. zoom is the
     * width of one region (512 blocks) in pixels.
     */
    public void render(class_332 graphics, class_4597.class_4598 buffers, Matrix3x2fStack pose, Context.UI context,
                       double blockX, double blockZ, int zoom, int x, int y, int width, int height, float alpha, boolean showGrid) {
        // Read every frame, so a map type change shows on the next render.
        mapType = state.getMapType();
        // Zoom 512 gives 1 block per pixel; zoom 256 gives 2.
        double blocksPerPixel = (double) RegionCoord.REGION_BLOCKS / zoom;
        // Example: a 200 px area, block (100, -20), zoom 512 gives region 0,-1. The centre pixel
        // is then x = 100 - 100 = 0 and y = 100 - (-20 + 512) = -392.
        RegionCoord centerRegion = RegionCoord.fromBlockPos(blockX, blockZ);
        // Upper-left pixel of the centre region, relative to the area, floored so tiles and grid start from one pixel.
        Point2D.Double centerPixel = new Point2D.Double(
                Math.floor(width / 2.0 - (blockX - centerRegion.regionX * (double) RegionCoord.REGION_BLOCKS) / blocksPerPixel),
                Math.floor(height / 2.0 - (blockZ - centerRegion.regionZ * (double) RegionCoord.REGION_BLOCKS) / blocksPerPixel));
        // View corners in blocks, turned into an inclusive range of regions.
        RegionCoord upperLeft = RegionCoord.fromBlockPos(blockX - width / 2.0 * blocksPerPixel, blockZ - height / 2.0 * blocksPerPixel);
        RegionCoord lowerRight = RegionCoord.fromBlockPos(blockX + width / 2.0 * blocksPerPixel, blockZ + height / 2.0 * blocksPerPixel);
        // The range is inclusive at both ends, hence the +1.
        Rectangle2D.Double regionBounds = new Rectangle2D.Double(upperLeft.regionX, upperLeft.regionZ,
                lowerRight.regionX - upperLeft.regionX + 1, lowerRight.regionZ - upperLeft.regionZ + 1);

        for (int rx = upperLeft.regionX; rx <= lowerRight.regionX; rx++) {
            for (int rz = upperLeft.regionZ; rz <= lowerRight.regionZ; rz++) {
                // Only regions entering view get new tiles; existing tiles are kept.
                tiles.computeIfAbsent(new RegionCoord(rx, rz), rc -> new RegionTile(rc, state, null));
            }
        }
        // Covers tiles from earlier frames too. Removal goes through the iterator so the loop can
        // drop tiles safely.
        for (Iterator<RegionTile> it = tiles.values().iterator(); it.hasNext(); ) {
            RegionTile tile = it.next();
            tile.setPosition(centerRegion, centerPixel, regionBounds, x, y, zoom);
            if (tile.shouldRender()) {
                tile.render(graphics, buffers, pose, context, 0, 0, alpha);
            } else {
                // Out of view: its loads stop and its texture is let go.
                tile.close();
                it.remove();
            }
        }
        // Drawn after the tiles so the grid sits on top.
        gridLines.draw(graphics, buffers, pose, centerRegion, centerPixel, regionBounds, 0, 0, x, y, zoom, alpha, showGrid);
    }
}
