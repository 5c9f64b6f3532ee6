package journeymap.client.ui.component.widgets;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_7842;

/**
 * Text in a column of fixed width, centred or to the left, in the color of its style.
 */
public class ColoredStringWidget extends class_7842 {
    private final class_327 font;
    private boolean alignLeft;

    public ColoredStringWidget(class_2561 message, int width, class_327 font) {
        super(message, font);
        this.font = font;
        // The width is fixed here and used as the column to centre the text in.
        method_25358(width);
    }

    public ColoredStringWidget alignLeft() {
        alignLeft = true;
        return this;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // The offset is half the spare width; e.g. width 100 and text 60 gives 20. Text wider than
        // the column gets a negative offset.
        int offset = alignLeft ? 0 : (width - font.method_27525(method_25369())) / 2;
        graphics.method_51439(font, method_25369(), x + offset, y, 0xFFFFFFFF, true);
    }
}
