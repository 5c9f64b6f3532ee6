/*
 * Draws caller-supplied GUI content into a private offscreen color and depth target, then queues a
 * textured quad that draws that target back into the GUI render state. The two-argument and
 * three-argument render calls run the offscreen pass first and the blit second. The halves can
 * also be called separately, but the blit samples whatever the target last held. The offscreen
 * pass sizes the target to the GUI size times the rounded scale factor, so content is drawn at
 * target-pixel resolution. The instance owns the target and projection buffer until close.
 */
package journeymap.client.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.FilterMode;

import journeymap.api.services.Services;
import journeymap.client.ui.UIManager;
import journeymap.client.ui.component.screens.JmUI;
import journeymap.common.mixin.client.GuiGraphicsAccessor;

import net.minecraft.class_10366;
import net.minecraft.class_10799;
import net.minecraft.class_11231;
import net.minecraft.class_11241;
import net.minecraft.class_11278;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4597;
import net.minecraft.class_6367;
import net.minecraft.class_8030;

import org.joml.Matrix3x2f;
import org.joml.Matrix3x2fStack;

/**
 * Renders GUI primitives into an offscreen target sized by the GUI scale and blits it back into the
 * GuiGraphics render state.
 */
public class GuiRenderToTexture implements AutoCloseable {
    /**
     * Reused across frames and resized only when the needed size changes; keeps the last offscreen
     * result for later blits.
     */
    private final class_6367 renderTarget;
    private final class_11278 projectionMatrixBuffer;
    /**
     * Read once at construction; it selects which way the blit's V coordinates run.
     */
    private final boolean hasVulkanMod;

    public GuiRenderToTexture(String label) {
        this.renderTarget = new class_6367(label, 1, 1, true);
        this.projectionMatrixBuffer = new class_11278(label + " Projection", -1000.0F, 1000.0F, true);
        this.hasVulkanMod = Services.COMMON_SERVICE.isModLoaded("vulkanmod");
    }

    public void render(class_332 graphics, RenderCallback callback) {
        // A null blit matrix becomes an identity transform in the blit.
        this.render(graphics, null, callback);
    }

    public void render(class_332 graphics, Matrix3x2f blitMatrix, RenderCallback callback) {
        this.renderOffscreenOnly(graphics, callback);
        this.submitBlitOnly(graphics, blitMatrix);
    }

    public void renderOffscreenOnly(class_332 graphics, RenderCallback callback) {
        int guiWidth = graphics.method_51421();
        int guiHeight = graphics.method_51443();
        // Rounded and clamped to at least 1: a factor of 2.4 gives 2 and 0.3 gives 1, so a 400x240
        // GUI at 2.4 yields an 800x480 target.
        int guiScale = Math.max(1, (int)Math.round(JmUI.calculateScaleFactor()));
        int targetWidth = guiWidth * guiScale;
        int targetHeight = guiHeight * guiScale;
        this.ensureTargetSize(targetWidth, targetHeight);

        // Pose scales target-pixel coordinates down by the GUI scale.
        Matrix3x2fStack pose = new Matrix3x2fStack(16);
        pose.scale(1.0F / guiScale, 1.0F / guiScale);

        // Backed up before any change so the outer finally can restore it even if the callback
        // throws.
        RenderSystem.backupProjectionMatrix();
        try {
            // Color is cleared to 0 and depth to 1.0 on every pass, so nothing from an earlier
            // frame leaks through.
            RenderSystem.getDevice().createCommandEncoder().clearColorAndDepthTextures(this.renderTarget.method_30277(), 0, this.renderTarget.method_30278(), 1.0);
            // The projection spans GUI units while the pose shrinks target-pixel coordinates into
            // those units, so drawing fills the larger target.
            RenderSystem.setProjectionMatrix(this.projectionMatrixBuffer.method_71092(guiWidth, guiHeight), class_10366.field_54954);
            // Output is redirected only inside this try; the finally resets both overrides so
            // later rendering uses the normal output.
            RenderSystem.outputColorTextureOverride = this.renderTarget.method_71639();
            RenderSystem.outputDepthTextureOverride = this.renderTarget.method_71640();
            class_4597.class_4598 buffers = class_310.method_1551().method_22940().method_23000();

            try {
                callback.render(new RenderContext(graphics, pose, buffers, this.renderTarget, guiScale, targetWidth, targetHeight));
            } finally {
                // Runs in the inner finally, before the overrides are cleared, so batched geometry
                // still lands in the offscreen target.
                buffers.method_22993();
            }
        } finally {
            RenderSystem.outputColorTextureOverride = null;
            RenderSystem.outputDepthTextureOverride = null;
            RenderSystem.restoreProjectionMatrix();
        }
    }

    public void submitBlitOnly(class_332 graphics, Matrix3x2f blitMatrix) {
        int guiWidth = graphics.method_51421();
        int guiHeight = graphics.method_51443();
        // Preview mode draws unclipped; otherwise the current scissor area clips the blit.
        class_8030 scissorArea = UIManager.INSTANCE.getMiniMap().isDrawingInPreviewMode()
                ? null
                : ((GuiGraphicsAccessor) graphics).jm$ScissorStackAccessor().method_70863();

        // The quad spans the whole GUI with U from 0 to 1. V runs 1 to 0, or 0 to 1 when vulkanmod
        // is loaded. Sampling is nearest, and the blit matrix is copied.
        class_11241 blitState = new class_11241(
                class_10799.field_59968,
                class_11231.method_70900(
                        renderTarget.method_71639(),
                        RenderSystem.getSamplerCache().method_75297(FilterMode.NEAREST)
                ),
                blitMatrix != null ? new Matrix3x2f(blitMatrix) : new Matrix3x2f(),
                0,
                0,
                guiWidth,
                guiHeight,
                0.0F,
                1.0F,
                this.hasVulkanMod ? 0.0F : 1.0F,
                this.hasVulkanMod ? 1.0F : 0.0F,
                -1,
                scissorArea,
                null
        );
        ((GuiGraphicsAccessor) graphics).jm$GuiRenderStateAccessor().method_71996(blitState);
    }

    private void ensureTargetSize(int targetWidth, int targetHeight) {
        // A zero-size GUI still gets a valid 1x1 target.
        targetWidth = Math.max(1, targetWidth);
        targetHeight = Math.max(1, targetHeight);

        if (renderTarget.field_1482 != targetWidth || renderTarget.field_1481 != targetHeight) {
            renderTarget.method_1234(targetWidth, targetHeight);
        }
    }

    @Override
    public void close() {
        renderTarget.method_1238();
        this.projectionMatrixBuffer.close();
    }

    @FunctionalInterface
    public interface RenderCallback {
        void render(RenderContext context);
    }

    /**
     * targetWidth and targetHeight are the unclamped products, so they can be 0 while the real
     * target is 1x1.
     */
    public record RenderContext(
            class_332 graphics,
            Matrix3x2fStack pose,
            class_4597.class_4598 buffers,
            class_6367 renderTarget,
            int guiScale,
            int targetWidth,
            int targetHeight
    ) {
    }
}
