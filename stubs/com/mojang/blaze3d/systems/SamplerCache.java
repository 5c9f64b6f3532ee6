// Stand-in for Minecraft's SamplerCache.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuSampler;

public class SamplerCache {

    public GpuSampler method_75297(FilterMode filter) {
        return new GpuSampler(filter);
    }
}
