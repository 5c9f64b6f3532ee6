// Stand-in for Minecraft's CachedOrthoProjectionMatrixBuffer: an orthographic projection for a size.
package net.minecraft;

import org.joml.Matrix4f;

public class class_11278 implements AutoCloseable {
    private final float zNear;
    private final float zFar;
    private final boolean invertY;

    public class_11278(String label, float zNear, float zFar, boolean invertY) {
        this.zNear = zNear;
        this.zFar = zFar;
        this.invertY = invertY;
    }

    public Matrix4f method_71092(float width, float height) {
        return new Matrix4f().setOrtho(0.0F, width, invertY ? height : 0.0F, invertY ? 0.0F : height, zNear, zFar);
    }

    /**
     * Closing frees nothing in this stub, while Minecraft's cached projection buffer releases its
     * GPU buffer on close.
     */
    @Override
    public void close() {
    }
}
