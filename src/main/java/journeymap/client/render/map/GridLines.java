/*
 * Draws the map's grid overlay in screen pixels for the block of regions currently in view. From
 * the center region, its pixel, the visible region bounds and the offsets, draw finds the pixel of
 * the block's upper-left corner. It then either emits one textured quad over the whole block (zoom
 * 512 and up) or emits line endpoints for chunk and region lines into a single buffer, taken for
 * the render type the grid spec picks. The only stored state is the renderer, which is read for
 * its map type to choose the grid spec.
 */
package journeymap.client.render.map;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import journeymap.client.JourneymapClient;
import journeymap.client.cartography.color.RGB;
import journeymap.client.model.grid.GridSpec;
import journeymap.client.model.region.RegionCoord;
import journeymap.client.render.draw.DrawUtil;

import net.minecraft.class_1921;
import net.minecraft.class_332;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix3x2fStack;

public class GridLines {
    private final MapRenderer mapRenderer;

    public GridLines(MapRenderer mapRenderer) {
        this.mapRenderer = mapRenderer;
    }

    /**
     * zoom is the on-screen width of one region in pixels, so one chunk spans zoom/32 pixels.
     */
    public void draw(class_332 graphics, class_4597.class_4598 bufferSource, Matrix3x2fStack pose, RegionCoord centerRegion,
                     Point2D.Double centerPixel, Rectangle2D.Double regionBounds, double pixelOffsetX, double pixelOffsetZ,
                     double offsetX, double offsetZ, int zoom, float alpha, boolean showGrid) {
        if (showGrid) {
            GridSpec gridSpec = JourneymapClient.getInstance().getCoreProperties().gridSpecs.getSpec(mapRenderer.mapType);
            // Distance in regions from the bounds' origin to the center region; for example,
            // center regionX 5 with bounds x 3 gives 2.
            Point2D.Double distToCornerRegion = new Point2D.Double(centerRegion.regionX - regionBounds.x, centerRegion.regionZ - regionBounds.y);
            // Stepping back by that distance times zoom finds the upper-left pixel: with distance
            // 2 and zoom 256 it lies 512 pixels left of centerPixel.x, before both offsets are
            // added.
            Point2D.Double upperLeftRegion = new Point2D.Double(
                centerPixel.x - (int) distToCornerRegion.x * zoom + pixelOffsetX + offsetX,
                centerPixel.y - (int) distToCornerRegion.y * zoom + pixelOffsetZ + offsetZ
            );
            int regionCols = (int) regionBounds.width;
            int regionRows = (int) regionBounds.height;
            // The floored values are the shared start point of the lines: vertical lines start at
            // y and horizontal lines at x.
            double x = Math.floor(upperLeftRegion.x), y = Math.floor(upperLeftRegion.y);


            // At high zoom the grid is drawn as a single textured quad
            if (zoom >= 512) {
                class_1921 renderType = gridSpec.getRenderType(zoom);
                class_4588 gridLinesBuffer = bufferSource.method_73477(renderType);
                // Texture coordinates run from 0 to regionCols and from 0 to regionRows, one unit
                // per region, so the grid texture is laid once per region cell.
                DrawUtil.drawQuad(pose, gridLinesBuffer, gridSpec.getColor(), alpha * gridSpec.alpha, x, y, regionCols * zoom,
                    regionRows * zoom, 0, 0, regionCols, regionRows, 0.0, false);
            } else {
                // Chunk lines need zoom 128 or more, where a chunk is at least 128>>5 = 4 pixels
                // wide; region lines need zoom 8 or more.
                boolean drawChunkLines = zoom >= 128 && gridSpec.style.hasChunkLines();
                boolean drawRegionLines = zoom >= 8 && gridSpec.style.hasRegionLines();

                // Chunks to draw within the visible region bounds
                var chunkCols = regionCols * 32;
                var chunkRows = regionRows * 32;

                class_1921 renderType = gridSpec.getRenderType(zoom);
                class_4588 gridLinesBuffer = bufferSource.method_73477(renderType);

                // Folded in once so that both the chunk and region colors below carry the spec's
                // opacity.
                alpha *= gridSpec.alpha;

                // Draw chunk lines in color
                if (drawChunkLines) {
                    // At zoom 256 chunk lines get two thirds of the alpha; at 128 they get one
                    // third.
                    int chunkColor = RGB.toArgb(gridSpec.getColor(), (zoom == 256) ? alpha * 0.6666f : alpha * 0.3333f); // fainter
                    for (var c = 0; c < chunkCols; c++) {
                        // Every 32nd chunk line falls on a region border, and it is skipped when a
                        // region line will be drawn there, so the two don't overlap.
                        boolean regionLine = (c % 32 == 0);
                        if (!drawRegionLines || !regionLine) {
                            // Spacing is zoom>>5: at zoom 256 each chunk column is 8 pixels, so
                            // c=40 sits 320 pixels right of the corner.
                            double x1 = upperLeftRegion.x + c * (zoom >> 5);
                            double y1 = upperLeftRegion.y + regionRows * zoom;
                            // Each line gets two calls: one at the top edge y and one at the
                            // bottom edge y1.
                            gridLinesBuffer.method_70815(pose, (float) x1, (float) y).method_39415(chunkColor).method_22914(0.0F, 1.0F, 0.0F);
                            gridLinesBuffer.method_70815(pose, (float) x1, (float) y1).method_39415(chunkColor).method_22914(0.0F, 1.0F, 0.0F);
                        }
                    }

                    for (var r = 0; r < chunkRows; r++) {
                        boolean regionLine = (r % 32 == 0);
                        if (!drawRegionLines || !regionLine) {
                            double x1 = upperLeftRegion.x + regionCols * zoom;
                            double y1 = upperLeftRegion.y + r * (zoom >> 5);
                            gridLinesBuffer.method_70815(pose, (float) x, (float) y1).method_39415(chunkColor).method_22914(0.0F, 1.0F, 0.0F);
                            gridLinesBuffer.method_70815(pose, (float) x1, (float) y1).method_39415(chunkColor).method_22914(0.0F, 1.0F, 0.0F);
                        }
                    }
                }

                if (drawRegionLines) {
                    // When the style also has chunk lines, region lines are tinted toward 0xFF0000
                    // so they stand apart from them.
                    int baseColor = gridSpec.style.hasChunkLines() ?
                        RGB.tint(gridSpec.getColor(), 0xFF0000)
                        : gridSpec.getColor();
                    // Region lines fade at low zoom: two thirds of the alpha at 16, one third at
                    // 8, and full alpha above 16.
                    int regionColor = RGB.toArgb(baseColor,
                        (zoom == 16) ? alpha * 0.6666f : (zoom == 8) ? alpha * 0.3333f : alpha);

                    for (var c = 0; c < regionCols; c++) {
                        // Draw from top to bottom edge of region cols
                        double x1 = upperLeftRegion.x + c * zoom;
                        double y1 = upperLeftRegion.y + regionRows * zoom;
                        gridLinesBuffer.method_70815(pose, (float) x1, (float) y).method_39415(regionColor).method_22914(0.0F, 1.0F, 0.0F);
                        gridLinesBuffer.method_70815(pose, (float) x1, (float) y1).method_39415(regionColor).method_22914(0.0F, 1.0F, 0.0F);
                    }

                    for (var r = 0; r < regionRows; r++) {
                        // Draw from left to right edge of region rows
                        double x1 = upperLeftRegion.x + regionCols * zoom;
                        double y1 = upperLeftRegion.y + r * zoom;
                        // Horizontal region lines run from the floored left edge x to the right
                        // edge of the last region column.
                        gridLinesBuffer.method_70815(pose, (float) x, (float) y1).method_39415(regionColor).method_22914(0.0F, 1.0F, 0.0F);
                        gridLinesBuffer.method_70815(pose, (float) x1, (float) y1).method_39415(regionColor).method_22914(0.0F, 1.0F, 0.0F);
                    }
                }
            }
        }
    }
}
