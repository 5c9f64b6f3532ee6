// Stand-in for Minecraft's TextureSetup.
package net.minecraft;

import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTextureView;

public record class_11231(GpuTextureView texture, GpuSampler sampler) {

    public static class_11231 method_70900(GpuTextureView texture, GpuSampler sampler) {
        return new class_11231(texture, sampler);
    }
}
