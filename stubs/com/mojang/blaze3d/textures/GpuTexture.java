// Stand-in for Minecraft's GpuTexture: a label, a size and whether it was closed.
package com.mojang.blaze3d.textures;

public class GpuTexture implements AutoCloseable {
    private final String label;
    private final int width;
    private final int height;
    private boolean closed;

    public GpuTexture(String label, int width, int height) {
        this.label = label;
        this.width = width;
        this.height = height;
    }

    public int getWidth(int mipLevel) {
        return width >> mipLevel;
    }

    public int getHeight(int mipLevel) {
        return height >> mipLevel;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }
}
