/*
 * A button that, when pressed, opens a temporary screen holding its items stacked in a column at
 * the button's left edge. That screen keeps the previous screen and draws it first, so the list
 * appears over it. Any click restores the previous screen and then offers the click to the items.
 * setItems replaces the whole list.
 */
package journeymap.client.ui.component.dropdown;

import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4185;

/**
 * A button that opens its items in a list below it, or above it where below would pass the screen's
 * bottom, over the screen; a click closes the list and goes to the item under it, if any.
 */
public class ActionsDropDownButton extends class_4185 {
    /**
     * Starts empty, so pressing before setItems opens an overlay with nothing in it.
     */
    private List<DropDownItem> items = List.of();

    public ActionsDropDownButton(String label, class_4185.class_4241 onPress) {
        // Adds 16 pixels to the label width (8 on each side) and uses a height of 20.
        super(0, 0, class_310.method_1551().field_1772.method_1727(label) + 16, 20, class_2561.method_43470(label), onPress);
    }

    public void setItems(List<DropDownItem> items) {
        this.items = items;
    }

    public List<DropDownItem> getItems() {
        return items;
    }

    @Override
    public void method_25306() {
        class_310 mc = class_310.method_1551();
        // Captured so the overlay can draw it and later restore it. Its height is read below, so a
        // screen must be showing.
        class_437 below = mc.field_1755;
        int left = x;
        int drop = items.stream().mapToInt(DropDownItem::method_25364).sum();
        // Opens upward when the list would pass the screen's bottom. A button at y=200, 20 high,
        // with items summing to 42 on a 240-high screen gives 262 > 240, so top = 158.
        int top = y + height + drop > below.field_22790 ? y - drop : y + height;
        mc.method_1507(new class_437(method_25369()) {
            @Override
            protected void method_25426() {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).method_46421(left);
                    // Item i is placed i times its own height below top.
                    items.get(i).method_46419(top + i * items.get(i).method_25364());
                    method_37063(items.get(i));
                }
            }

            @Override
            public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
                // Draws the captured screen first so it stays visible under the items.
                below.method_25394(graphics, mouseX, mouseY, partialTick);
                super.method_25394(graphics, mouseX, mouseY, partialTick);
            }

            @Override
            public boolean method_25402(class_11909 click, boolean doubleClick) {
                // Restored before the items see the click, so an item action that opens another
                // screen replaces the restored one instead of being undone. A click outside every
                // item still closes the list.
                mc.method_1507(below);
                // Reports handled if any item took the click; anyMatch stops at the first one that
                // does.
                return items.stream().anyMatch(item -> item.method_25402(click, doubleClick));
            }
        });
        // The button's own press action runs after the overlay has been opened.
        super.method_25306();
    }
}
