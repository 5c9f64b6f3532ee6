// Stand-in for Minecraft's TextureTarget: an offscreen color and depth texture pair.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

public class class_6367 {
    private final String label;
    private final boolean useDepth;
    public int field_1482;
    public int field_1481;
    private GpuTexture color;
    private GpuTexture depth;

    public class_6367(String label, int width, int height, boolean useDepth) {
        this.label = label;
        this.useDepth = useDepth;
        method_1234(width, height);
    }

    /** Resize: the textures are created again at the new size. */
    public void method_1234(int width, int height) {
        method_1238();
        field_1482 = width;
        field_1481 = height;
        color = RenderSystem.getDevice().createTexture(label + " color", width, height);
        depth = useDepth ? RenderSystem.getDevice().createTexture(label + " depth", width, height) : null;
    }

    /** Destroy buffers. */
    public void method_1238() {
        if (color != null) {
            color.close();
        }
        if (depth != null) {
            depth.close();
        }
    }

    public GpuTexture method_30277() {
        return color;
    }

    public GpuTexture method_30278() {
        return depth;
    }

    public GpuTextureView method_71639() {
        // Makes a new view on each call, while Minecraft's target creates its views with the
        // textures and returns those same views.
        return new GpuTextureView(color);
    }

    public GpuTextureView method_71640() {
        return depth == null ? null : new GpuTextureView(depth);
    }
}
