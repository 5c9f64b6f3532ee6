package journeymap.client.ui.component.dropdown;

/**
 * What a dropdown item tells when it is chosen.
 */
public interface SelectableParent {
    /**
     * Called with the chosen item; calling item.press() runs its action.
     */
    void setSelected(DropDownItem item);
}
