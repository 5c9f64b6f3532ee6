package journeymap.client.ui.component.popupscreenbutton;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_7842;
import net.minecraft.class_7843;
import net.minecraft.class_8030;
import net.minecraft.class_8667;

/**
 * A popup over the current screen, laid out in one column. Closing returns to the screen beneath
 * and hands a response that was set to the consumer.
 */
public class PopupButtonScreen<T> extends class_437 {
    protected final class_8667 layout = class_8667.method_52741();
    private class_437 parent;
    /**
     * A no-op by default, so a popup shown without setOnClosed can still close.
     */
    private Consumer<T> onClosed = response -> {
    };
    /**
     * Stays null until setResponseAndClose, and closing without a response hands nothing on.
     */
    private T response;

    protected PopupButtonScreen(class_2561 title) {
        super(title);
    }

    /**
     * Builds the popup once: its title, then what addContents puts under it, in a centred column.
     */
    @Override
    protected void method_25426() {
        layout.method_52735(6).method_52740().method_46467();
        layout.method_52736(new class_7842(field_22785, field_22793));
        addContents();
        layout.method_48206(this::method_37063);
        method_48640();
    }

    protected void addContents() {
    }

    public void display() {
        // The screen current at display() is where closing returns, so display() must come before
        // any close.
        parent = class_310.method_1551().field_1755;
        class_310.method_1551().method_1507(this);
    }

    public void setOnClosed(Consumer<T> onClosed) {
        this.onClosed = onClosed;
    }

    protected void setResponseAndClose(T response) {
        // Set before closing, since method_25419 hands the response on only when it is not null.
        this.response = response;
        method_25419();
    }

    /**
     * Hands a response on before returning, so the screen beneath is built again with it applied.
     */
    @Override
    public void method_25419() {
        if (response != null) {
            onClosed.accept(response);
        }
        class_310.method_1551().method_1507(parent);
    }

    /**
     * Arranges and centres the layout; the widgets are built once, in method_25426.
     */
    @Override
    protected void method_48640() {
        // Arranged first so the layout knows its size before it is centred in the screen.
        layout.method_48222();
        class_7843.method_48634(layout, new class_8030(0, 0, field_22789, field_22790));
    }
}
