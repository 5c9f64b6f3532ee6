package journeymap.client.texture;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The full-detail texture of a region; its listeners are told each time a new image is bound.
 */
public class RegionTexture extends TileTexture {
    /**
     * Copy-on-write, so a listener can be added while bind is notifying.
     */
    private final Set<Listener<RegionTexture>> listeners = new CopyOnWriteArraySet<>();

    public RegionTexture(String name) {
        super(name);
    }

    public void addListener(Listener<RegionTexture> listener) {
        listeners.add(listener);
    }

    @Override
    public void bind() {
        // Read before super.bind(). Listeners fire only when there was a new image and the bind
        // succeeded.
        boolean newImage = bindNeeded();
        super.bind();
        if (newImage && isBound()) {
            listeners.forEach(listener -> listener.textureImageUpdated(this));
        }
    }

    public interface Listener<T> {
        void textureImageUpdated(T texture);
    }
}
