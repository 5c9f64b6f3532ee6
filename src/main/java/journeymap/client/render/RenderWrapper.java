package journeymap.client.render;

import net.minecraft.class_310;

public final class RenderWrapper {

    private RenderWrapper() {
    }

    /**
     * Runs the task on the render thread.
     */
    public static void recordRenderQueue(Runnable task) {
        // LodRegionCache sends its texture releases through here.
        class_310.method_1551().execute(task);
    }
}
