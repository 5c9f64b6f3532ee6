/*
 * Holds a grid style, color and alpha, and picks the render type for a zoom. Below zoom 512 it
 * uses the shared grid-lines type. At 512 or more it uses a quad whose 512 by 512 texture is drawn
 * once from the style, bound, and reused on later calls.
 */
package journeymap.client.model.grid;

import java.awt.image.BufferedImage;

import journeymap.client.render.JMRenderTypes;
import journeymap.client.texture.TileTexture;

import net.minecraft.class_1921;

/**
 * How the grid is drawn: which lines, their color and alpha.
 */
public class GridSpec {
    public final Style style;
    /**
     * Not final: unlike style and color, it can be changed after construction.
     */
    public float alpha;
    private final int color;
    /**
     * Stays null until the first call at zoom 512 or more. style is final, so the cached texture
     * always matches it.
     */
    private TileTexture quadTexture;

    public GridSpec(Style style, int color, float alpha) {
        this.style = style;
        this.color = color;
        this.alpha = alpha;
    }

    public int getColor() {
        return color;
    }

    /**
     * Lines below zoom 512; above it one textured quad whose texture is one region, 512 pixels
     * wide, with its region edge and the chunk lines every 16 pixels as the style has them.
     */
    public synchronized class_1921 getRenderType(int zoom) {
        if (zoom < 512) {
            return JMRenderTypes.GRID_LINES;
        }
        if (quadTexture == null) {
            BufferedImage image = new BufferedImage(512, 512, BufferedImage.TYPE_INT_ARGB);
            for (int i = 0; i < 512; i++) {
                // line takes the 32 values 0, 16, ..., 496. Only 0 is the region edge, drawn
                // opaque white; the other 31 are chunk lines at alpha 0x55. For each i, one pixel
                // is set on column line and one on row line. With Regions, only column 0 and row 0
                // get drawn.
                for (int line = 0; line < 512; line += 16) {
                    boolean regionLine = line == 0;
                    if (regionLine ? style.hasRegionLines() : style.hasChunkLines()) {
                        int argb = regionLine ? 0xFFFFFFFF : 0x55FFFFFF;
                        image.setRGB(line, i, argb);
                        image.setRGB(i, line, argb);
                    }
                }
            }
            quadTexture = new TileTexture("journeymap:grid", image);
            quadTexture.bind();
        }
        return JMRenderTypes.getGridQuad(quadTexture);
    }

    public enum Style {
        /**
         * Squares draws both kinds of line, Regions only the region edge, and Chunks only the
         * chunk lines.
         */
        Squares(true, true),
        Regions(false, true),
        Chunks(true, false);

        private final boolean chunkLines;
        private final boolean regionLines;

        Style(boolean chunkLines, boolean regionLines) {
            this.chunkLines = chunkLines;
            this.regionLines = regionLines;
        }

        public boolean hasChunkLines() {
            return chunkLines;
        }

        public boolean hasRegionLines() {
            return regionLines;
        }
    }
}
