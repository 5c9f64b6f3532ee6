// Stand-in for Minecraft's Screen: its widgets, built once by init and repositioned after; input goes to them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_339> widgets = new ArrayList<>();
    private class_339 focused;
    private boolean initialized;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Init with a size: builds the widgets the first time, repositions them after. */
    public void method_25423(int width, int height) {
        field_22793 = class_310.method_1551().field_1772;
        field_22789 = width;
        field_22790 = height;
        if (initialized) {
            method_48640();
        } else {
            initialized = true;
            method_25426();
        }
    }

    protected void method_25426() {
    }

    /** Reposition elements: by default built again. */
    protected void method_48640() {
        widgets.clear();
        method_25426();
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** Children. */
    public List<class_339> method_25396() {
        return widgets;
    }

    /** On close. */
    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        widgets.forEach(w -> w.method_25394(graphics, mouseX, mouseY, partialTick));
    }

    public boolean method_25402(class_11909 click, boolean doubleClick) {
        for (class_339 widget : List.copyOf(widgets)) {
            if (widget.method_25402(click, doubleClick)) {
                focused = widget;
                return true;
            }
        }
        return false;
    }

    /** Mouse scrolled. */
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    /** Mouse dragged: handed on to the widgets. */
    public boolean method_25403(class_11909 click, double dragX, double dragY) {
        return widgets.stream().anyMatch(w -> w.method_25403(click, dragX, dragY));
    }

    /** Mouse released: handed on to the widgets. */
    public boolean method_25406(class_11909 click) {
        return widgets.stream().anyMatch(w -> w.method_25406(click));
    }

    public boolean method_25400(class_11905 event) {
        return focused != null && focused.method_25400(event);
    }

    public boolean method_25404(class_11908 event) {
        return focused != null && focused.method_25404(event);
    }
}
