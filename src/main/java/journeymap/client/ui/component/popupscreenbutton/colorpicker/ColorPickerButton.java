/*
 * An image button with the color-picker sprite that opens ColorPickerScreen. The response,
 * canceled or not, goes to onResponse.
 */
package journeymap.client.ui.component.popupscreenbutton.colorpicker;

import java.util.function.Consumer;
import java.util.function.IntSupplier;

import journeymap.client.texture.TextureCache;
import journeymap.client.ui.component.popupscreenbutton.ImagePopupButton;

import net.minecraft.class_2561;

/**
 * Opens the color picker on the color the supplier gives at that moment.
 */
public class ColorPickerButton extends ImagePopupButton<ColorPickerScreen.ColorPickerResponse> {

    public ColorPickerButton(int width, int height, IntSupplier color, Consumer<ColorPickerScreen.ColorPickerResponse> onResponse) {
        // The lambda defers getAsInt until each press builds the popup, so it opens on the color
        // current at that moment.
        super(width, height, TextureCache.COLOR_PICKER_SPRITE, class_2561.method_43471("jm.colorpicker.title"),
                () -> new ColorPickerScreen(color.getAsInt()), onResponse);
    }
}
