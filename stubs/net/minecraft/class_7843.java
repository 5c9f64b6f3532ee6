// Stand-in for Minecraft's FrameLayout.
package net.minecraft;

public final class class_7843 {

    private class_7843() {
    }

    /** Centres the element in the rectangle. */
    public static void method_48634(class_8021 element, class_8030 rectangle) {
        element.method_46421(rectangle.x() + (rectangle.width() - element.method_25368()) / 2);
        element.method_46419(rectangle.y() + (rectangle.height() - element.method_25364()) / 2);
    }
}
