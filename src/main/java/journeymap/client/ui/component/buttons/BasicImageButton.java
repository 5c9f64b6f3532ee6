/*
 * Draws a button as a tinted image instead of the usual button face. The texture size defaults to
 * the button size, and the chained setters let a subclass draw a smaller image at an offset inside
 * the button. The color is a 24-bit RGB given full alpha when enabled and 0.4 alpha when not.
 * Hovering an enabled button lays a translucent white fill over its whole area.
 */
package journeymap.client.ui.component.buttons;

import journeymap.client.cartography.color.RGB;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/**
 * A button drawn as an image, tinted with a color; the label is its narration, not drawn.
 */
public class BasicImageButton extends class_4185 {
    protected class_2960 image;
    protected int color;
    private int texWidth;
    private int texHeight;
    private int xOffset;
    private int yOffset;

    public BasicImageButton(int width, int height, class_2960 image, class_4185.class_4241 onPress, class_2561 label) {
        // Defaults the tint to 0xFFFFFF, white.
        this(width, height, image, 0xFFFFFF, onPress, label);
    }

    public BasicImageButton(int width, int height, class_2960 image, int color, class_4185.class_4241 onPress, class_2561 label) {
        super(0, 0, width, height, label, onPress);
        this.image = image;
        this.color = color;
        // Until the setters change them, the image is drawn at the button's full size with no
        // offset.
        this.texWidth = width;
        this.texHeight = height;
    }

    public BasicImageButton setTexWidth(int texWidth) {
        this.texWidth = texWidth;
        return this;
    }

    public BasicImageButton setTexHeight(int texHeight) {
        this.texHeight = texHeight;
        return this;
    }

    public BasicImageButton setXOffset(int xOffset) {
        this.xOffset = xOffset;
        return this;
    }

    public BasicImageButton setYOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Highlights only when method_49606() is true and the button is enabled (field_22763), so
        // a disabled button shows no hover fill.
        if (method_49606() && field_22763) {
            graphics.method_25294(x, y, x + width, y + height, 0x40FFFFFF);
        }
        // Draws the texTexWidth by texHeight region from the texture origin at the offset
        // position. The tint alpha passed to RGB.toArgb is 1 when enabled and 0.4 when disabled.
        graphics.method_25290(image, x + xOffset, y + yOffset, 0, 0, texWidth, texHeight, texWidth, texHeight,
                RGB.toArgb(color, field_22763 ? 1F : 0.4F));
    }
}
