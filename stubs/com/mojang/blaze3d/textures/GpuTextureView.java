// Stand-in for Minecraft's GpuTextureView.
package com.mojang.blaze3d.textures;

public record GpuTextureView(GpuTexture texture) {
}
