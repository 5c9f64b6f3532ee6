// Stand-in for Minecraft's LayoutElement.
package net.minecraft;

import java.util.function.Consumer;

public interface class_8021 {
    void method_46421(int x);

    void method_46419(int y);

    int method_46426();

    int method_46427();

    int method_25368();

    int method_25364();

    /** Visits the widgets in or under this element. */
    void method_48206(Consumer<class_339> visitor);
}
