/*
 * Holds one image that other threads may set and uploads it to a GPU texture when bind() runs,
 * which needs RenderSystem's device. setImage marks an upload as pending. bind() writes the
 * current image, recreates the GPU texture only when the size changes, and clears the pending
 * flag. releaseAndClose() frees the GPU texture and makes the object defunct, after which setImage
 * is ignored and bind() does nothing. The image and flags are volatile so a writer's update is
 * seen by the binding thread.
 */
package journeymap.client.texture;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

import java.awt.image.BufferedImage;

/**
 * An image and the GPU texture it is uploaded to. bind() uploads an image that was set since the
 * last upload; once released the texture is defunct and takes no more images.
 */
public class TileTexture {
    private final String name;
    private volatile BufferedImage image;
    private volatile boolean bindNeeded;
    private volatile boolean defunct;
    /**
     * Both GPU fields are read and written only inside the synchronized bind and releaseAndClose.
     */
    private GpuTexture gpuTexture;
    private GpuTextureView textureView;

    public TileTexture(String name) {
        this.name = name;
    }

    public TileTexture(String name, BufferedImage image) {
        this(name);
        setImage(image);
    }

    public void setImage(BufferedImage image) {
        // Once defunct, new images are dropped so a released texture is not refilled.
        if (!defunct) {
            this.image = image;
            this.bindNeeded = image != null;
        }
    }

    public BufferedImage getImage() {
        return image;
    }

    public boolean hasImage() {
        return image != null;
    }

    public boolean bindNeeded() {
        return bindNeeded && !defunct;
    }

    public synchronized void bind() {
        // Reads the volatile field once, so the size check and the upload use the same image even
        // if setImage runs meanwhile.
        BufferedImage img = image;
        if (img == null || defunct) {
            return;
        }
        // Recreates only on the first bind or on a size change. A 256x256 texture given a 512x512
        // image is closed and replaced, while another 256x256 image reuses it. Level 0 is the
        // full-size mip.
        if (gpuTexture == null || gpuTexture.getWidth(0) != img.getWidth() || gpuTexture.getHeight(0) != img.getHeight()) {
            if (gpuTexture != null) {
                gpuTexture.close();
            }
            gpuTexture = RenderSystem.getDevice().createTexture(name, img.getWidth(), img.getHeight());
            textureView = new GpuTextureView(gpuTexture);
        }
        // Runs on every bind, so a same-size image overwrites the existing texture in place.
        RenderSystem.getDevice().createCommandEncoder().writeToTexture(gpuTexture, img);
        bindNeeded = false;
    }

    /**
     * True from the first successful bind until release, even while a newer image is still
     * pending.
     */
    public boolean isBound() {
        return textureView != null;
    }

    public GpuTextureView getTextureView() {
        return textureView;
    }

    public boolean isDefunct() {
        return defunct;
    }

    public synchronized void releaseAndClose() {
        // Marked defunct before the image is dropped, so later setImage calls are ignored.
        defunct = true;
        image = null;
        if (gpuTexture != null) {
            gpuTexture.close();
        }
        gpuTexture = null;
        textureView = null;
    }
}
