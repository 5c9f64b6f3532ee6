/*
 * Pressing does not run an action. It builds a fresh popup from the supplier, registers the
 * response consumer on it and shows it. The consumer later receives whatever the popup returns
 * when it closes. The button keeps no popup between presses.
 */
package journeymap.client.ui.component.popupscreenbutton;

import java.util.function.Consumer;
import java.util.function.Supplier;

import journeymap.client.ui.component.buttons.BasicImageButton;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

/**
 * An image button that opens a popup and hands the popup's response on.
 */
public class ImagePopupButton<T> extends BasicImageButton {
    private final Supplier<? extends PopupButtonScreen<T>> popup;
    private final Consumer<T> onResponse;

    public ImagePopupButton(int width, int height, class_2960 image, class_2561 label, Supplier<? extends PopupButtonScreen<T>> popup,
                            Consumer<T> onResponse) {
        this(width, height, image, 0xFFFFFF, label, popup, onResponse);
    }

    public ImagePopupButton(int width, int height, class_2960 image, int color, class_2561 label,
                            Supplier<? extends PopupButtonScreen<T>> popup, Consumer<T> onResponse) {
        // Passes a no-op action because method_25306 is overridden and does not call super.
        super(width, height, image, color, button -> {
        }, label);
        this.popup = popup;
        this.onResponse = onResponse;
    }

    @Override
    public void method_25306() {
        // A new screen on each press, so values the supplier reads, such as a current color, are
        // taken at press time.
        PopupButtonScreen<T> screen = popup.get();
        // Set before display so the consumer is in place before the popup can close.
        screen.setOnClosed(onResponse);
        screen.display();
    }
}
