package journeymap.client.ui.option;

import java.util.List;

import net.minecraft.class_5481;

/**
 * What a list row tells about itself: the tooltip lines shown while it is hovered.
 */
public class SlotMetadata {
    /**
     * Held as passed, not copied, so changes to the caller's list show in the tooltip.
     */
    private final List<class_5481> tooltip;

    public SlotMetadata(List<class_5481> tooltip) {
        this.tooltip = tooltip;
    }

    public List<class_5481> getTooltip() {
        return tooltip;
    }
}
