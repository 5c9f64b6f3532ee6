/*
 * A widget that draws a texture tinted with a 24-bit color at full alpha, optionally framed by a
 * one-pixel black border. Instances come from the texture factory. setColor changes the tint for
 * the next draw.
 */
package journeymap.client.ui.component.widgets;

import journeymap.client.cartography.color.RGB;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_339;

/**
 * An image tinted with a color.
 */
public class ColoredImageWidget extends class_339 {
    private final class_2960 texture;
    private final int textureWidth;
    private final int textureHeight;
    private final boolean outline;
    private int color;

    private ColoredImageWidget(int width, int height, class_2960 texture, int textureWidth, int textureHeight, int color, boolean outline) {
        super(0, 0, width, height, class_2561.method_43470(""));
        this.texture = texture;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.color = color;
        this.outline = outline;
        // Starts with field_22763 cleared, the same flag DropDownItem.setEnabled writes, so the
        // image serves as a display element rather than a control.
        this.field_22763 = false;
    }

    public static ColoredImageWidget texture(int width, int height, class_2960 texture, int textureWidth, int textureHeight, int color,
                                             boolean outline) {
        return new ColoredImageWidget(width, height, texture, textureWidth, textureHeight, color, outline);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        if (outline) {
            // Filled one pixel larger on every side and drawn before the image, so only a 1-pixel
            // black rim stays visible around it.
            graphics.method_25294(x - 1, y - 1, x + width + 1, y + height + 1, 0xFF000000);
        }
        // Alpha is fixed at 1, so unlike BasicImageButton the image never fades.
        graphics.method_25290(texture, x, y, 0, 0, width, height, textureWidth, textureHeight, RGB.toArgb(color, 1F));
    }
}
