/*
 * An image button that draws its texture at texWidth by texHeight, centred inside its bounds, and
 * opens an image-choosing popup. setLocation swaps the image shown.
 */
package journeymap.client.ui.component.popupscreenbutton.imageselect;

import java.util.function.Consumer;
import java.util.function.Supplier;

import journeymap.client.ui.component.popupscreenbutton.ImagePopupButton;
import journeymap.client.ui.component.popupscreenbutton.PopupButtonScreen;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

/**
 * Shows the chosen image in its color, centred, and opens a popup to choose another.
 */
public class ImageSelectButton<T> extends ImagePopupButton<T> {

    public ImageSelectButton(int width, int height, int texWidth, int texHeight, class_2960 image, int color, class_2561 label,
                             Supplier<? extends PopupButtonScreen<T>> popup, Consumer<T> onResponse) {
        super(width, height, image, color, label, popup, onResponse);
        // Centres with integer division. A 20-wide button with a 16-wide texture gets offset 2; an
        // odd difference leaves the extra pixel on the right or bottom.
        setTexWidth(texWidth).setTexHeight(texHeight).setXOffset((width - texWidth) / 2).setYOffset((height - texHeight) / 2);
    }

    public void setLocation(class_2960 image) {
        // Only the image changes; the tint stays as it was.
        this.image = image;
    }
}
