// Stand-in for Minecraft's BlitRenderState.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import org.joml.Matrix3x2f;

public record class_11241(RenderPipeline pipeline, class_11231 textureSetup, Matrix3x2f pose, int x0, int y0, int x1, int y1,
                          float u0, float u1, float v0, float v1, int color, class_8030 scissorArea, class_8030 bounds) {
}
