// Stand-in for Minecraft's GpuDevice: creates textures that hold only their size.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.GpuTexture;

public class GpuDevice {

    public CommandEncoder createCommandEncoder() {
        return new CommandEncoder();
    }

    public GpuTexture createTexture(String label, int width, int height) {
        return new GpuTexture(label, width, height);
    }
}
