/*
 * A popup with a hex text field prefilled with the starting color, plus OK and Cancel buttons in a
 * row. OK parses the field and closes only when it holds one to six hex digits; otherwise the
 * popup stays open. Cancel closes with the starting color and the canceled flag set.
 */
package journeymap.client.ui.component.popupscreenbutton.colorpicker;

import journeymap.client.ui.component.popupscreenbutton.PopupButtonScreen;

import net.minecraft.class_2561;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_5244;
import net.minecraft.class_8667;

/**
 * Picks a color typed as one to six hex digits. OK gives the typed color, Cancel the color it
 * opened with, marked canceled.
 */
public class ColorPickerScreen extends PopupButtonScreen<ColorPickerScreen.ColorPickerResponse> {
    /**
     * The color the popup opened with, returned on cancel.
     */
    private final int color;
    private class_342 hexField;

    public record ColorPickerResponse(int color, boolean canceled) {
    }

    public ColorPickerScreen(int color) {
        super(class_2561.method_43471("jm.colorpicker.title"));
        this.color = color;
    }

    @Override
    protected void addContents() {
        hexField = layout.method_52736(new class_342(field_22793, 60, 20, class_2561.method_43471("jm.colorpicker.hex")));
        // Masks to the low 24 bits and zero-pads, so 0xFF00FF00 shows as "00FF00".
        hexField.method_1852(String.format("%06X", color & 0xFFFFFF));
        class_8667 buttons = layout.method_52736(class_8667.method_52742().method_52735(6));
        buttons.method_52736(class_4185.method_46430(class_2561.method_43471("jm.common.ok"), b -> ok()).method_46432(60).method_46431());
        buttons.method_52736(class_4185.method_46430(class_5244.field_24335, b -> setResponseAndClose(new ColorPickerResponse(color, true)))
                .method_46432(60).method_46431());
    }

    private void ok() {
        String hex = hexField.method_1882();
        // Empty text, a leading "#" or seven digits leaves the popup open. At most six digits
        // keeps parseInt within 0xFFFFFF. Short input is not expanded: "FFA" becomes 0x000FFA.
        if (hex.matches("[0-9a-fA-F]{1,6}")) {
            setResponseAndClose(new ColorPickerResponse(Integer.parseInt(hex, 16), false));
        }
    }
}
