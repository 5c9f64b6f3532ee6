// Stand-in for Minecraft's LinearLayout: children in a row or a column, with spacing.
package net.minecraft;

import java.util.function.Consumer;

public class class_8667 extends class_8133 {
    private final boolean horizontal;
    private int spacing;

    private class_8667(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public static class_8667 method_52742() {
        return new class_8667(true);
    }

    public static class_8667 method_52741() {
        return new class_8667(false);
    }

    public class_8667 method_52735(int spacing) {
        this.spacing = spacing;
        return this;
    }

    /** Default cell settings. */
    public class_7847 method_52740() {
        return defaults;
    }

    public <T extends class_8021> T method_52736(T child) {
        return add(child, defaults.copy());
    }

    public <T extends class_8021> T method_52737(T child, class_7847 settings) {
        return add(child, settings);
    }

    public <T extends class_8021> T method_52738(T child, Consumer<class_7847> settings) {
        class_7847 own = defaults.copy();
        settings.accept(own);
        return add(child, own);
    }

    @Override
    public void method_48222() {
        int along = 0;
        int across = 0;
        for (Child c : children) {
            if (c.element() instanceof class_8133 layout) {
                layout.method_48222();
            }
            across = Math.max(across, horizontal ? c.element().method_25364() : c.element().method_25368());
        }
        for (Child c : children) {
            if (horizontal) {
                c.place(x + along, y, c.element().method_25368(), across);
                along += c.element().method_25368() + spacing;
            } else {
                c.place(x, y + along, across, c.element().method_25364());
                along += c.element().method_25364() + spacing;
            }
        }
        along = Math.max(0, along - spacing);
        width = horizontal ? along : across;
        height = horizontal ? across : along;
    }
}
