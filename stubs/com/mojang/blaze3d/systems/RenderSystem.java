// Stand-in for Minecraft's RenderSystem: holds the render state the mod sets; draws nothing.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.GpuTextureView;

import net.minecraft.class_10366;

import org.joml.Matrix4f;

public final class RenderSystem {
    public static GpuTextureView outputColorTextureOverride;
    public static GpuTextureView outputDepthTextureOverride;

    private static final GpuDevice DEVICE = new GpuDevice();
    private static final SamplerCache SAMPLER_CACHE = new SamplerCache();
    private static Matrix4f projectionMatrix = new Matrix4f();
    private static Matrix4f savedProjectionMatrix = projectionMatrix;

    private RenderSystem() {
    }

    public static GpuDevice getDevice() {
        return DEVICE;
    }

    public static SamplerCache getSamplerCache() {
        return SAMPLER_CACHE;
    }

    /**
     * Drops the type argument and keeps only the matrix, unlike Minecraft, which also records the
     * projection type.
     */
    public static void setProjectionMatrix(Matrix4f matrix, class_10366 type) {
        projectionMatrix = matrix;
    }

    public static void backupProjectionMatrix() {
        savedProjectionMatrix = projectionMatrix;
    }

    public static void restoreProjectionMatrix() {
        projectionMatrix = savedProjectionMatrix;
    }
}
