// Stand-in for Minecraft's AbstractWidget: bounds, message, tooltip (drawn while hovered), active flag and mouse input.
package net.minecraft;

import java.util.List;
import java.util.function.Consumer;

public abstract class class_339 extends class_8021 {
    private class_2561 message;
    private class_7919 tooltip;
    protected boolean hovered;
    public boolean field_22763 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25358(int width) {
        this.width = width;
    }

    public void method_53533(int height) {
        this.height = height;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    public boolean method_49606() {
        return hovered;
    }

    public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** Render: notes whether the pointer is over it, then draws, with its tooltip while hovered. */
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        hovered = method_25405(mouseX, mouseY);
        method_48579(graphics, mouseX, mouseY, partialTick);
        if (hovered && tooltip != null) {
            graphics.method_51447(class_310.method_1551().field_1772, List.of(class_5481.method_30747(tooltip.message().getString(), class_2583.field_24360)), mouseX, mouseY);
        }
    }

    /** Render widget. */
    protected abstract void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick);

    /** Mouse clicked: an active widget under the pointer takes the click. */
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        if (field_22763 && method_25405(click.comp_4798(), click.comp_4799())) {
            method_25348(click, doubleClick);
            return true;
        }
        return false;
    }

    /** On click. */
    public void method_25348(class_11909 click, boolean doubleClick) {
    }

    /** Mouse dragged. */
    public boolean method_25403(class_11909 click, double dragX, double dragY) {
        return false;
    }

    /** Mouse released. */
    public boolean method_25406(class_11909 click) {
        return false;
    }

    /** Char typed. */
    public boolean method_25400(class_11905 event) {
        return false;
    }

    /** Key pressed. */
    public boolean method_25404(class_11908 event) {
        return false;
    }

    @Override
    public void method_48206(Consumer<class_339> visitor) {
        visitor.accept(this);
    }
}
