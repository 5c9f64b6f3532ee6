// Stand-in for Minecraft's RenderType: a name, a pipeline and the texture it samples, if any.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuTextureView;

public record class_1921(String name, RenderPipeline pipeline, GpuTextureView texture) {
}
