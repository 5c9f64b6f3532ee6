// Stand-in for Minecraft's GuiGraphics. It implements GuiGraphicsAccessor as the Mixin weaver makes it do at run time.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import journeymap.common.mixin.client.GuiGraphicsAccessor;

public class class_332 implements GuiGraphicsAccessor {
    private final class_8214 scissorStack = new class_8214();
    private final class_11246 guiRenderState = new class_11246();

    public int method_51421() {
        return class_310.method_1551().method_22683().method_4486();
    }

    public int method_51443() {
        return class_310.method_1551().method_22683().method_4502();
    }

    /** Fill; the stand-in draws nothing. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    /** Draw string; the stand-in draws nothing. */
    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
    }

    /** Blit a texture region, tinted; the stand-in draws nothing. */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight, int color) {
    }

    /** Tooltip; the stand-in draws nothing. */
    public void method_51447(class_327 font, List<class_5481> lines, int x, int y) {
    }

    /** Enable scissor: pushes the area. */
    public void method_44379(int x1, int y1, int x2, int y2) {
        scissorStack.stack.push(new class_8030(x1, y1, x2 - x1, y2 - y1));
    }

    /** Disable scissor: pops the area. */
    public void method_44380() {
        scissorStack.stack.pop();
    }

    @Override
    public class_8214 jm$ScissorStackAccessor() {
        return scissorStack;
    }

    @Override
    public class_11246 jm$GuiRenderStateAccessor() {
        return guiRenderState;
    }

    // Stand-in for GuiGraphics.ScissorStack.
    public static class class_8214 {
        private final Deque<class_8030> stack = new ArrayDeque<>();

        public class_8030 method_70863() {
            return stack.peek();
        }
    }
}
