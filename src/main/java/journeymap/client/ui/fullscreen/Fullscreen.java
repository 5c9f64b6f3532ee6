/*
 * A screen that draws the map across its full size around a fixed centre; only the zoom changes.
 * Each frame renders through MapRenderer into the game's shared buffer source, flushes those
 * buffers, and then lets the base screen draw on top. Scrolling changes the zoom by powers of two.
 */
package journeymap.client.ui.fullscreen;

import journeymap.api.v2.client.display.Context;
import journeymap.client.model.map.MapState;
import journeymap.client.model.map.MapType;
import journeymap.client.render.map.MapRenderer;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4597;

import org.joml.Matrix3x2fStack;

/**
 * The map over the whole screen, centred on a block position; the mouse wheel zooms it.
 */
public class Fullscreen extends class_437 {
    private final MapRenderer mapRenderer;
    private final double centerX;
    private final double centerZ;
    /**
     * Starts at 512 and stays a power of two from 4 to 2048, because it only doubles or halves
     * within the clamp.
     */
    private int zoom = 512;

    public Fullscreen(MapType mapType, double centerX, double centerZ) {
        super(class_2561.method_43471("jm.fullscreen.title"));
        this.mapRenderer = new MapRenderer(new MapState(mapType));
        this.centerX = centerX;
        this.centerZ = centerZ;
    }

    public double getCenterX() {
        return centerX;
    }

    public double getCenterZ() {
        return centerZ;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        class_4597.class_4598 buffers = class_310.method_1551().method_22940().method_23000();
        // Covers the whole screen from origin 0,0, with a fresh 4-deep matrix stack each frame.
        mapRenderer.render(graphics, buffers, new Matrix3x2fStack(4), Context.UI.Fullscreen, centerX, centerZ, zoom, 0, 0,
                field_22789, field_22790, 1.0F, true);
        // Drawing the buffered map before super keeps it beneath whatever the base screen draws
        // next.
        buffers.method_22993();
        super.method_25394(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Each step up doubles the zoom, each step down halves it, from 4 to 2048.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // At 2048, scrolling up gives 4096, which is clamped back to 2048. At 4, scrolling down
        // gives 2, which is clamped to 4. A scrollY of 0 keeps the zoom.
        zoom = Math.max(4, Math.min(2048, scrollY > 0 ? zoom * 2 : scrollY < 0 ? zoom / 2 : zoom));
        // Always reports the scroll as handled.
        return true;
    }
}
