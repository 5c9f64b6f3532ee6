// Stand-in for Minecraft's MultiLineTextWidget: text wrapped at a maximum width.
package net.minecraft;

public class class_7940 extends class_7842 {
    private final class_327 font;

    public class_7940(class_2561 message, class_327 font) {
        super(message, font);
        this.font = font;
    }

    /** Max width: longer text wraps onto more lines. */
    public class_7940 method_48984(int maxWidth) {
        int textWidth = font.method_27525(method_25369());
        method_25358(Math.min(textWidth, maxWidth));
        method_53533(font.field_2000 * Math.max(1, (textWidth + maxWidth - 1) / maxWidth));
        return this;
    }

    /** Centered. */
    public class_7940 method_48981(boolean centered) {
        return this;
    }
}
