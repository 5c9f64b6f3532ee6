// Stand-in for Minecraft's Layout: children with their settings; moving the layout moves them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class class_8133 extends class_8021 {
    record Child(class_8021 element, class_7847 settings) {
        /** Places the element in a cell, aligned as its settings say. */
        void place(int x, int y, int cellWidth, int cellHeight) {
            element.method_46421(x + Math.round((cellWidth - element.method_25368()) * settings.xAlign));
            element.method_46419(y + Math.round((cellHeight - element.method_25364()) * settings.yAlign));
        }
    }

    protected final List<Child> children = new ArrayList<>();
    protected final class_7847 defaults = new class_7847();

    /** Arrange elements: places the children and sizes the layout. */
    public abstract void method_48222();

    protected <T extends class_8021> T add(T child, class_7847 settings) {
        children.add(new Child(child, settings));
        return child;
    }

    @Override
    public void method_46421(int x) {
        children.forEach(c -> c.element().method_46421(c.element().method_46426() + x - this.x));
        this.x = x;
    }

    @Override
    public void method_46419(int y) {
        children.forEach(c -> c.element().method_46419(c.element().method_46427() + y - this.y));
        this.y = y;
    }

    @Override
    public void method_48206(Consumer<class_339> visitor) {
        children.forEach(c -> c.element().method_48206(visitor));
    }
}
