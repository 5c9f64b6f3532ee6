// Stand-in for Minecraft's GpuTexture: only its size; there is no GPU memory to free.
package com.mojang.blaze3d.textures;

public class GpuTexture implements AutoCloseable {
    private final int width;
    private final int height;

    public GpuTexture(String label, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth(int mipLevel) {
        return width >> mipLevel;
    }

    public int getHeight(int mipLevel) {
        return height >> mipLevel;
    }

    @Override
    public void close() {
    }
}
