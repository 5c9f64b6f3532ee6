// Stand-in for Minecraft's AbstractSelectionList: entries in rows of one height; clicks go to the row under the pointer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_350<E extends class_350.class_351<E>> extends class_339 {
    private final List<E> entries = new ArrayList<>();
    private final int itemHeight;
    private E focused;

    public class_350(int width, int height, int y, int itemHeight) {
        super(0, y, width, height, class_2561.method_43470(""));
        this.itemHeight = itemHeight;
    }

    /** Add entry: it takes the next row. */
    public int method_25321(E entry) {
        entries.add(entry);
        entry.list = this;
        // Rows are placed once, when added, and never moved, while Minecraft's list lays them out
        // again as it scrolls, which this stub cannot do.
        entry.setRectangle(x, y + (entries.size() - 1) * itemHeight, width, itemHeight);
        return entries.size() - 1;
    }

    /** Children. */
    public List<E> method_25396() {
        return entries;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Draws every row with no clipping, background or scroll bar, while Minecraft's list clips
        // to its area and draws only the visible rows.
        entries.forEach(e -> e.method_25343(graphics, mouseX, mouseY, e.method_25405(mouseX, mouseY), partialTick));
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        for (E entry : entries) {
            if (entry.method_25405(click.comp_4798(), click.comp_4799())) {
                focused = entry;
                return entry.method_25402(click, doubleClick);
            }
        }
        return false;
    }

    /** Mouse dragged: to the entry that took the press. */
    @Override
    public boolean method_25403(class_11909 click, double dragX, double dragY) {
        return focused != null && focused.method_25403(click, dragX, dragY);
    }

    /** Mouse released: to the entry that took the press. */
    @Override
    public boolean method_25406(class_11909 click) {
        return focused != null && focused.method_25406(click);
    }

    // Stand-in for AbstractSelectionList.Entry: a row's rectangle and its input.
    public abstract static class class_351<E extends class_351<E>> {
        private int x, y, width, height;
        class_350<E> list;

        void setRectangle(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public int method_73380() {
            return x;
        }

        public int method_73382() {
            return y;
        }

        public int method_73384() {
            return height;
        }

        public int method_73387() {
            return width;
        }

        public class_8030 method_48202() {
            return new class_8030(x, y, width, height);
        }

        public boolean method_25405(double mouseX, double mouseY) {
            return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        }

        /** Is focused. */
        public boolean method_25370() {
            return list != null && list.focused == this;
        }

        /** Render content. */
        public abstract void method_25343(class_332 graphics, int mouseX, int mouseY, boolean hovered, float partialTick);

        public boolean method_25402(class_11909 click, boolean doubleClick) {
            return false;
        }

        public boolean method_25406(class_11909 click) {
            return false;
        }

        public boolean method_25403(class_11909 click, double dragX, double dragY) {
            return false;
        }

        /** Is dragging. */
        public boolean method_25397() {
            return false;
        }

        public boolean method_25400(class_11905 event) {
            return false;
        }

        public boolean method_25404(class_11908 event) {
            return false;
        }
    }
}
