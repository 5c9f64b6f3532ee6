/*
 * Declares what a list row supplies beyond the base entry type: its metadata, child rows for a
 * given list and column width, the metadata last pressed and currently tooltipped, an enabled
 * switch, its column width, and a metadata membership test.
 */
package journeymap.client.ui.component;

import java.util.Collection;
import java.util.List;

import journeymap.client.ui.option.SlotMetadata;

import net.minecraft.class_350;

/**
 * A row of a list screen.
 */
public abstract class Slot extends class_350.class_351<Slot> {

    public abstract Collection<SlotMetadata> getMetadata();

    public abstract List<? extends Slot> getChildSlots(int listWidth, int columnWidth);

    public abstract SlotMetadata getLastPressed();

    public abstract SlotMetadata getCurrentTooltip();

    public abstract void setEnabled(boolean enabled);

    public abstract int getColumnWidth();

    public abstract boolean contains(SlotMetadata slotMetadata);
}
