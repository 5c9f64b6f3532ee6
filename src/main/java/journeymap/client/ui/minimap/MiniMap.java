package journeymap.client.ui.minimap;

import journeymap.api.v2.client.display.Context;
import journeymap.client.model.map.MapState;
import journeymap.client.model.map.MapType;
import journeymap.client.render.GuiRenderToTexture;
import journeymap.client.render.map.MapRenderer;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * The square map in the top right corner of the HUD, centred on the player.
 */
public class MiniMap {
    /**
     * Size and margin are in GUI units, scaled to screen pixels for the offscreen render.
     */
    public static final int SIZE = 128;
    public static final int MARGIN = 4;
    private static final int ZOOM = 512;

    private final GuiRenderToTexture renderToTexture = new GuiRenderToTexture("Minimap");
    private MapState state;
    private MapRenderer mapRenderer;

    /**
     * The minimap is only drawn on the HUD here; there is no options screen to preview it in.
     */
    public boolean isDrawingInPreviewMode() {
        return false;
    }

    /**
     * Called by the HUD each frame: draws the map offscreen and blits it, clipped to the minimap.
     */
    public void drawMap(class_332 graphics) {
        class_310 mc = class_310.method_1551();
        // Nothing is drawn until both are present.
        if (mc.field_1724 == null || mc.field_1687 == null) {
            return;
        }
        MapType mapType = MapType.day(mc.field_1687.method_27983());
        // The renderer is made once; later frames only update the map type, so a dimension change
        // is followed.
        if (state == null) {
            state = new MapState(mapType);
            mapRenderer = new MapRenderer(state);
        }
        state.setMapType(mapType);
        class_243 pos = mc.field_1724.method_73189();
        // The right edge less size and margin; e.g. a 480-wide GUI gives left 348.
        int left = graphics.method_51421() - SIZE - MARGIN;
        // Clips drawing to the minimap square. The finally below removes the clip even if
        // rendering throws, so later HUD drawing is not clipped.
        graphics.method_44379(left, MARGIN, left + SIZE, MARGIN + SIZE);
        try {
            // Position, size and zoom are multiplied by ctx.guiScale() because the offscreen
            // texture is in screen pixels; e.g. at scale 2 the 128 square covers 256.
            renderToTexture.render(graphics, ctx -> mapRenderer.render(ctx.graphics(), ctx.buffers(), ctx.pose(), Context.UI.Minimap,
                    pos.field_1352, pos.field_1350, ZOOM * ctx.guiScale(), left * ctx.guiScale(), MARGIN * ctx.guiScale(),
                    SIZE * ctx.guiScale(), SIZE * ctx.guiScale(), 1.0F, true));
        } finally {
            graphics.method_44380();
        }
    }
}
