/*
 * Fills the popup with a grid of image buttons, eight per row, each drawn in the current color,
 * then a color picker button and Cancel. Choosing an image closes with that image and the current
 * color. A color pick that is not canceled changes the color and retints every image button while
 * this popup stays open. Cancel returns the initially selected image with the color as it is then,
 * which may differ from the opening color.
 */
package journeymap.client.ui.component.popupscreenbutton.imageselect;

import java.util.ArrayList;
import java.util.List;

import journeymap.client.ui.component.buttons.BasicImageButton;
import journeymap.client.ui.component.popupscreenbutton.PopupButtonScreen;
import journeymap.client.ui.component.popupscreenbutton.colorpicker.ColorPickerButton;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4185;
import net.minecraft.class_5244;
import net.minecraft.class_7845;
import net.minecraft.class_8667;

/**
 * Picks one of a set of images, shown in the color that a color picker on the same popup sets.
 * Cancel gives the image it opened with, marked cancelled.
 */
public class ImageSelectionScreen extends PopupButtonScreen<ImageSelectionScreen.Response> {
    private static final int COLUMNS = 8;

    private final class_2960 selected;
    private final List<class_2960> images;
    /**
     * Kept so a color change can retint the buttons already built.
     */
    private final List<BasicImageButton> imageButtons = new ArrayList<>();
    /**
     * Starts at the given color and changes with each accepted color picker response.
     */
    private int color;

    public record Response(class_2960 identifier, int color, boolean cancelled) {
    }

    public ImageSelectionScreen(class_2561 title, class_2960 selected, int color, List<class_2960> images) {
        super(title);
        this.selected = selected;
        this.color = color;
        this.images = images;
    }

    @Override
    protected void addContents() {
        class_7845 grid = layout.method_52736(new class_7845().method_48635(4).method_48636(4));
        for (int i = 0; i < images.size(); i++) {
            class_2960 image = images.get(i);
            // Row i / 8, column i % 8, so image 10 goes to row 1, column 2. The lambda reads the
            // color field when clicked, so the response carries the latest color.
            imageButtons.add(grid.method_46452(new BasicImageButton(20, 20, image, color,
                    b -> setResponseAndClose(new Response(image, color, false)), class_2561.method_43470(image.toString())), i / COLUMNS, i % COLUMNS));
        }
        class_8667 bottom = layout.method_52736(class_8667.method_52742().method_52735(6));
        // The supplier reads color at press time, so the picker opens on the current tint.
        bottom.method_52736(new ColorPickerButton(20, 20, () -> color, response -> {
            // A canceled pick leaves the color and the buttons unchanged.
            if (!response.canceled()) {
                color = response.color();
                imageButtons.forEach(button -> button.setColor(color));
            }
        }));
        bottom.method_52736(class_4185.method_46430(class_5244.field_24335, b -> setResponseAndClose(new Response(selected, color, true)))
                .method_46432(60).method_46431());
    }
}
