/*
 * A square toggle with an optional label to its right. Its width is fixed from the label at
 * construction. A press flips the state before the press action runs. Drawing fills a 12-pixel box
 * whose border is white on hover and grey otherwise, and whose inside is green when toggled.
 */
package journeymap.client.ui.component.buttons;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/**
 * A box that toggles when pressed, then calls its action.
 */
public class CheckBox extends class_4185 {
    private static final int BOX_SIZE = 12;

    private boolean toggled;
    private boolean drawText = true;

    public CheckBox(String label, boolean toggled, class_4185.class_4241 onPress) {
        // Width is 12 for an empty label, otherwise 12 plus a 4-pixel gap plus the label's text
        // width; a label 30 wide gives 46.
        super(0, 0, BOX_SIZE + (label.isEmpty() ? 0 : 4 + class_310.method_1551().field_1772.method_1727(label)), BOX_SIZE,
                class_2561.method_43470(label), onPress);
        this.toggled = toggled;
    }

    @Override
    public void method_25306() {
        // Flipped before super so the onPress callback reads the new state from getToggled().
        toggled = !toggled;
        super.method_25306();
    }

    public boolean getToggled() {
        return toggled;
    }

    public void setToggled(boolean toggled) {
        // Changes the state without running the action.
        this.toggled = toggled;
    }

    public void setDrawText(boolean drawText) {
        this.drawText = drawText;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_25294(x, y, x + BOX_SIZE, y + BOX_SIZE, method_49606() ? 0xFFFFFFFF : 0xFFA0A0A0);
        // Inset by one pixel so the outer fill shows only as a 1-pixel border.
        graphics.method_25294(x + 1, y + 1, x + BOX_SIZE - 1, y + BOX_SIZE - 1, toggled ? 0xFF30A030 : 0xFF000000);
        if (drawText) {
            // Text starts 4 pixels past the box, the same gap counted in the width, and 2 pixels
            // down.
            graphics.method_51439(class_310.method_1551().field_1772, method_25369(), x + BOX_SIZE + 4, y + 2, 0xFFFFFFFF, true);
        }
    }
}
