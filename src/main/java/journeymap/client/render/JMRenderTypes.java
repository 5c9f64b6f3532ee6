/*
 * Names three pipelines and builds render types from them. The grid-lines type is one shared
 * instance with no texture view. Region-tile and grid-quad types are built anew on each call,
 * bound to the given texture's view.
 */
package journeymap.client.render;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import journeymap.client.texture.TileTexture;

import net.minecraft.class_1921;

public final class JMRenderTypes {
    public static final RenderPipeline REGION_TILE_PIPELINE = new RenderPipeline("journeymap:pipeline/region_tile");
    public static final RenderPipeline GRID_QUAD_PIPELINE = new RenderPipeline("journeymap:pipeline/grid_quad");
    public static final RenderPipeline GRID_LINES_PIPELINE = new RenderPipeline("journeymap:pipeline/grid_lines");

    public static final class_1921 GRID_LINES = new class_1921("journeymap:grid_lines", GRID_LINES_PIPELINE, null);

    private JMRenderTypes() {
    }

    /**
     * The pipeline comes from the caller, such as MapType.getShader, and the type is still named
     * journeymap:region_tile whichever pipeline is used.
     */
    public static class_1921 getRegionTile(TileTexture texture, RenderPipeline shader) {
        return new class_1921("journeymap:region_tile", shader, texture.getTextureView());
    }

    public static class_1921 getGridQuad(TileTexture texture) {
        return new class_1921("journeymap:grid_quad", GRID_QUAD_PIPELINE, texture.getTextureView());
    }
}
