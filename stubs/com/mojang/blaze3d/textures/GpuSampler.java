// Stand-in for Minecraft's GpuSampler.
package com.mojang.blaze3d.textures;

public record GpuSampler(FilterMode filter) {
}
