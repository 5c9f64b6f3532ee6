// Stand-in for Minecraft's LayoutElement: a rectangle that can be moved.
package net.minecraft;

import java.util.function.Consumer;

public abstract class class_8021 {
    protected int x;
    protected int y;
    protected int width;
    protected int height;

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    /** Visits the widgets in or under this element. */
    public abstract void method_48206(Consumer<class_339> visitor);
}
