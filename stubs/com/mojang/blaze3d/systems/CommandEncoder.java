// Stand-in for Minecraft's CommandEncoder: there is no GPU, so commands do nothing.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.GpuTexture;

import java.awt.image.BufferedImage;

public class CommandEncoder {

    public void clearColorAndDepthTextures(GpuTexture color, int clearColor, GpuTexture depth, double clearDepth) {
    }

    public void writeToTexture(GpuTexture texture, BufferedImage image) {
    }
}
