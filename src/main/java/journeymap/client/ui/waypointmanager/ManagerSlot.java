/*
 * Base for waypoint manager rows. Subclasses build their widgets in init, place them in
 * repositionElements and expose them through getLayout. The click handler walks that layout and
 * stops offering the click once a widget accepts it. Background colors and click-timing fields are
 * kept for subclasses, and outline draws a one-pixel frame.
 */
package journeymap.client.ui.waypointmanager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import journeymap.client.render.draw.DrawUtil;
import journeymap.client.ui.component.Slot;
import journeymap.client.ui.option.SlotMetadata;

import net.minecraft.class_11909;
import net.minecraft.class_332;
import net.minecraft.class_5481;
import net.minecraft.class_8133;

/**
 * A row of the waypoint manager, laid out by its own layout; a click goes on to the layout's widgets.
 */
public abstract class ManagerSlot extends Slot implements Comparable<ManagerSlot> {
    /**
     * 24-bit colors without alpha; the hover color is the lighter grey.
     */
    protected Integer background = 0x000000;
    protected Integer backgroundHover = 0x333333;
    protected boolean doubleclick;
    protected long lastClickTime;
    protected int lastClickButton;

    public abstract void init();

    public abstract void repositionElements();

    public abstract class_8133 getLayout();

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        // The visitor lambda cannot stop the walk, so this flag skips the remaining widgets once
        // the first one accepts the click.
        AtomicBoolean handled = new AtomicBoolean();
        getLayout().method_48206(widget -> {
            if (!handled.get() && widget.method_25402(click, doubleClick)) {
                handled.set(true);
            }
        });
        return handled.get();
    }

    /**
     * Draws four 1-pixel strips along the inside edges. A 10x6 outline at (0,0) covers rows 0 and
     * 5 and columns 0 and 9.
     */
    protected void outline(class_332 graphics, int x, int y, int width, int height, int color, float alpha) {
        DrawUtil.drawRectangle(graphics, x, y, width, 1, color, alpha);
        DrawUtil.drawRectangle(graphics, x, y + height - 1, width, 1, color, alpha);
        DrawUtil.drawRectangle(graphics, x, y, 1, height, color, alpha);
        DrawUtil.drawRectangle(graphics, x + width - 1, y, 1, height, color, alpha);
    }

    /**
     * SlotMetadata carrying only tooltip lines.
     */
    public static class ToolTipMeta extends SlotMetadata {
        public ToolTipMeta(List<class_5481> tooltip) {
            super(tooltip);
        }
    }
}
