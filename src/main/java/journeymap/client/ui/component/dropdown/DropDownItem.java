/*
 * A 100 by 14 dropdown entry with a tooltip. Pressing it does not run its action; it reports
 * itself to the parent, which may call press() to run the action. getId lets the parent tell items
 * apart.
 */
package journeymap.client.ui.component.dropdown;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

/**
 * An entry of a dropdown. Choosing it tells its parent, which decides whether to press() it.
 */
public class DropDownItem extends class_4185 {
    private final SelectableParent parent;
    private final String id;

    public DropDownItem(SelectableParent parent, String id, String label, class_4185.class_4241 onPress, String tooltip) {
        super(0, 0, 100, 14, class_2561.method_43470(label), onPress);
        this.parent = parent;
        this.id = id;
        method_47400(class_7919.method_47407(class_2561.method_43470(tooltip)));
    }

    public String getId() {
        return id;
    }

    @Override
    public void method_25306() {
        // Only notifies; the action runs only if the parent calls press().
        parent.setSelected(this);
    }

    public void press() {
        onPress.onPress(this);
    }

    public void setEnabled(boolean enabled) {
        // Writes the inherited field_22763 flag directly.
        field_22763 = enabled;
    }
}
