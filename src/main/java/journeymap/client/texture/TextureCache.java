/*
 * Names the mod's texture resources and runs texture work off the render thread. Each constant is
 * a resource identifier built by texture() under the "journeymap" namespace. WAYPOINT_ICONS is an
 * immutable, ordered list of the four icon choices. scheduleTextureTask hands callables to one
 * shared daemon thread, so tasks run one at a time in the order they were submitted.
 */
package journeymap.client.texture;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import net.minecraft.class_2960;

public class TextureCache {
    public static final class_2960 PIXEL = texture("pixel");
    public static final class_2960 COLOR_PICKER_SPRITE = texture("ui/color_picker");
    public static final class_2960 TELEPORT_SPRITE = texture("ui/teleport");
    public static final class_2960 PIN_SPRITE = texture("ui/pin");
    public static final class_2960 SHARE_SPRITE = texture("ui/share");
    public static final class_2960 POWER_SPRITE = texture("ui/power");
    public static final class_2960 OPTIONS_SPRITE = texture("ui/options");
    public static final class_2960 X_OUTLINE_SPRITE = texture("ui/x_outline");
    public static final List<class_2960> WAYPOINT_ICONS = List.of(texture("waypoint/icon/diamond"), texture("waypoint/icon/circle"),
            texture("waypoint/icon/star"), texture("waypoint/icon/flag"));

    /**
     * A single worker means submitted tasks never overlap. Being a daemon, the thread does not
     * hold the JVM open at shutdown.
     */
    private static final ExecutorService TEXTURE_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "JM-TextureTask");
        t.setDaemon(true);
        return t;
    });

    /**
     * Maps a short name onto the PNG path, e.g. "ui/pin" becomes journeymap:textures/ui/pin.png.
     */
    private static class_2960 texture(String name) {
        return class_2960.method_60655("journeymap", "textures/" + name + ".png");
    }

    /**
     * Runs the task on a background daemon thread.
     */
    public static <T> Future<T> scheduleTextureTask(Callable<T> task) {
        // An exception thrown by the task is captured in the returned Future and surfaces only
        // from get().
        return TEXTURE_EXECUTOR.submit(task);
    }
}
