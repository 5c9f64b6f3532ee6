// Stand-in for Minecraft's GridLayout: children in rows and columns, each column as wide as its widest child.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_7845 extends class_8133 {
    private final List<int[]> cells = new ArrayList<>();
    private int columnSpacing;
    private int rowSpacing;

    public class_7845 method_48635(int spacing) {
        columnSpacing = spacing;
        return this;
    }

    public class_7845 method_48636(int spacing) {
        rowSpacing = spacing;
        return this;
    }

    /** Default cell settings. */
    public class_7847 method_46458() {
        return defaults;
    }

    public <T extends class_8021> T method_46452(T child, int row, int column) {
        cells.add(new int[]{row, column});
        return add(child, defaults.copy());
    }

    /**
     * Unlike Minecraft's GridLayout, which first arranges any nested layouts, this stub measures
     * each child at its current size, so a nested layout must already be arranged.
     */
    @Override
    public void method_48222() {
        int rows = cells.stream().mapToInt(c -> c[0] + 1).max().orElse(0);
        int columns = cells.stream().mapToInt(c -> c[1] + 1).max().orElse(0);
        int[] widths = new int[columns];
        int[] heights = new int[rows];
        for (int i = 0; i < children.size(); i++) {
            class_8021 e = children.get(i).element();
            widths[cells.get(i)[1]] = Math.max(widths[cells.get(i)[1]], e.method_25368());
            heights[cells.get(i)[0]] = Math.max(heights[cells.get(i)[0]], e.method_25364());
        }
        for (int i = 0; i < children.size(); i++) {
            int[] cell = cells.get(i);
            int cx = x;
            int cy = y;
            for (int c = 0; c < cell[1]; c++) {
                cx += widths[c] + columnSpacing;
            }
            for (int r = 0; r < cell[0]; r++) {
                cy += heights[r] + rowSpacing;
            }
            children.get(i).place(cx, cy, widths[cell[1]], heights[cell[0]]);
        }
        width = Math.max(0, java.util.Arrays.stream(widths).sum() + columnSpacing * (columns - 1));
        height = Math.max(0, java.util.Arrays.stream(heights).sum() + rowSpacing * (rows - 1));
    }
}
