package journeymap.client.texture;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TextureCache {

    private static final ExecutorService TEXTURE_EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "JM-TextureTask");
        t.setDaemon(true);
        return t;
    });

    /**
     * Runs the task on a background daemon thread.
     */
    public static <T> Future<T> scheduleTextureTask(Callable<T> task) {
        return TEXTURE_EXECUTOR.submit(task);
    }
}
