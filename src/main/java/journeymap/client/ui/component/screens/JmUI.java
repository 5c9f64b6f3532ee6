package journeymap.client.ui.component.screens;

import net.minecraft.class_310;

public final class JmUI {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private JmUI() {
    }

    /**
     * The window's GUI scale: screen pixels per GUI unit.
     */
    public static double calculateScaleFactor() {
        return class_310.method_1551().method_22683().method_4495();
    }
}
