/*
 * Edits the colors, icon and visibility flags of a single waypoint or a group inside a popup,
 * starting from a Response and producing a new Response on save. The constructor copies the
 * incoming record into mutable fields. method_25426 builds the widgets, and their callbacks write
 * back into those fields. The pick, clear and reset handlers adjust the three colors together and
 * then call refreshSwatches so the preview squares match. A null beacon or label color means it
 * follows the icon color, which effective resolves when a color is shown or a picker opens.
 */
package journeymap.client.ui.waypointmanager.waypoint;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import journeymap.client.Constants;
import journeymap.client.JourneymapClient;
import journeymap.client.texture.TextureCache;
import journeymap.client.ui.component.buttons.CheckBox;
import journeymap.client.ui.component.popupscreenbutton.PopupButtonScreen;
import journeymap.client.ui.component.popupscreenbutton.colorpicker.ColorPickerButton;
import journeymap.client.ui.component.popupscreenbutton.colorpicker.ColorPickerScreen;
import journeymap.client.ui.component.popupscreenbutton.imageselect.ImageSelectButton;
import journeymap.client.ui.component.popupscreenbutton.imageselect.ImageSelectionScreen;
import journeymap.client.ui.component.popupscreenbutton.imageselect.WaypointIconSelectionScreen;
import journeymap.client.ui.component.widgets.ColoredImageWidget;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4185;
import net.minecraft.class_5244;
import net.minecraft.class_7842;
import net.minecraft.class_7845;
import net.minecraft.class_7847;
import net.minecraft.class_7919;
import net.minecraft.class_7940;
import net.minecraft.class_8667;

/**
 * Popup for editing a single waypoint or a group. Header row with a reset-colors button, a colors table
 * (Icon / Icon color / Beacon / Label rows), and the settings section with an optional override-settings
 * checkbox plus the show toggles. In single mode the override column and override-settings checkbox are hidden.
 *
 * <p>Color logic: -1 means "cleared". Beacon and label fall back to the icon color when unset.</p>
 */
public class WaypointSettingsScreen extends PopupButtonScreen<WaypointSettingsScreen.Response> {

    /**
     * Edge length in pixels of each color preview square, and also the size the single-pixel
     * texture is stretched to.
     */
    private static final int SWATCH_SIZE = 20;
    /**
     * Marker for a cleared or absent color, handed to widgets and the icon picker in place of
     * null.
     */
    private static final int CLEARED = -1;

    /**
     * Brings the starting values into the constructor and carries the edited values out of save.
     * Colors are boxed: a null beacon or label color means the row follows the icon color, while
     * CLEARED marks an explicit clear.
     */
    public record Response(
            Integer iconColor,
            Integer beaconColor,
            Integer labelColor,
            class_2960 iconTexture,
            boolean showOnMap,
            boolean showInWorld,
            boolean showLabel,
            boolean showBeacon,
            boolean showIcon,
            boolean showDeviation,
            boolean showOnLocatorBar,
            boolean overrideIconImage,
            boolean overrideIconColor,
            boolean overrideBeaconColor,
            boolean overrideLabelColor,
            boolean overrideSettings) {}

    /**
     * Set once in the constructor; decides whether the override column and the override-settings
     * row are built.
     */
    private final boolean groupMode;
    /**
     * Icon color at open time, with null mapped to CLEARED, restored by resetColors.
     */
    private final int openIconColor;
    private final class_2960 openIconTexture;

    /**
     * Working copies edited by the widget callbacks; beacon and label may be null to follow
     * iconColor, and save returns them as they stand.
     */
    private Integer iconColor;
    private Integer beaconColor;
    private Integer labelColor;
    private class_2960 iconTexture;

    /**
     * Each flag sets the starting state of its checkbox, and that checkbox's callback writes the
     * new state back.
     */
    private boolean showOnMap;
    private boolean showInWorld;
    private boolean showLabel;
    private boolean showBeacon;
    private boolean showIcon;
    private boolean showDeviation;
    private boolean showOnLocatorBar;

    /**
     * Group-only flags; in single mode no checkbox is built for them, so save returns the values
     * passed in.
     */
    private boolean overrideIconImage;
    private boolean overrideIconColor;
    private boolean overrideBeaconColor;
    private boolean overrideLabelColor;
    private boolean overrideSettings;

    /**
     * Kept so the color and icon handlers can update the button and swatches in place; they stay
     * null until method_25426 runs, which is why the handlers check for null.
     */
    private ImageSelectButton<ImageSelectionScreen.Response> iconButton;
    private ColoredImageWidget iconColorSwatch;
    private ColoredImageWidget beaconSwatch;
    private ColoredImageWidget labelSwatch;

    public WaypointSettingsScreen(boolean groupMode, Response initial) {
        super(class_2561.method_43471(groupMode ? "jm.waypoint.settings.group_popup_title" : "jm.waypoint.settings.popup_title"));
        this.groupMode = groupMode;
        this.iconColor = initial.iconColor();
        this.beaconColor = initial.beaconColor();
        this.labelColor = initial.labelColor();
        this.iconTexture = initial.iconTexture();
        this.showOnMap = initial.showOnMap();
        this.showInWorld = initial.showInWorld();
        this.showLabel = initial.showLabel();
        this.showBeacon = initial.showBeacon();
        this.showIcon = initial.showIcon();
        this.showDeviation = initial.showDeviation();
        this.showOnLocatorBar = initial.showOnLocatorBar();
        this.overrideIconImage = initial.overrideIconImage();
        this.overrideIconColor = initial.overrideIconColor();
        this.overrideBeaconColor = initial.overrideBeaconColor();
        this.overrideLabelColor = initial.overrideLabelColor();
        this.overrideSettings = initial.overrideSettings();
        // Stored apart from iconColor, which later edits overwrite; a null initial color stores -1
        // here, so a later reset yields CLEARED rather than null.
        this.openIconColor = initial.iconColor() != null ? initial.iconColor() : CLEARED;
        this.openIconTexture = initial.iconTexture();
        setOnClosed((r) -> {
        });
    }

    /**
     * Resolves the color shown for a beacon or label row: its own color when set, otherwise the
     * icon color, otherwise CLEARED. With beaconColor null and iconColor 0xFF0000 it returns
     * 0xFF0000; with both null it returns -1. A row set to CLEARED returns -1 and does not fall
     * back.
     */
    private int effective(Integer rowColor) {
        if (rowColor != null) {
            return rowColor;
        }
        return iconColor != null ? iconColor : CLEARED;
    }

    /**
     * Builds the popup in this order: title, colors header with the reset button, the four-row
     * colors table, settings header, the optional override row, show toggles, then Save and
     * Cancel. Each block is appended to layout in that order.
     */
    @Override
    protected void method_25426() {
        layout.method_52735(6).method_52740().method_46467();

        // The title reuses the text passed to super in the constructor, so it differs between
        // group and single mode.
        layout.method_52736(new class_7940(
                field_22785.method_27661().method_27695(class_124.field_1067, class_124.field_1075, class_124.field_1073), field_22793)
                .method_48984(200).method_48981(true));

        class_8667 colorsHeaderRow = class_8667.method_52742();
        colorsHeaderRow.method_52735(6);
        colorsHeaderRow.method_52738(new class_7842(
                class_2561.method_43471("jm.waypoint.settings.colors").method_27661().method_27695(class_124.field_1075, class_124.field_1073),
                field_22793),
                class_7847::method_46474);
        // Width is the measured label plus 10 pixels so the button fits its text; the click
        // restores the colors and icon captured at open.
        colorsHeaderRow.method_52738(class_4185.method_46430(class_2561.method_43471("jm.waypoint.settings.reset_colors"), b -> resetColors())
                .method_46432(field_22793.method_27525(class_2561.method_43471("jm.waypoint.settings.reset_colors")) + 10)
                .method_46436(class_7919.method_47407(class_2561.method_43471("jm.waypoint.settings.reset_colors.tooltip")))
                .method_46431(),
                class_7847::method_46474);
        layout.method_52736(colorsHeaderRow);

        // Columns: 0 row label, 1 picker button, 2 preview swatch, 3 clear button, and in group
        // mode 4 the override checkbox.
        class_7845 table = new class_7845();
        table.method_48635(6);
        table.method_48636(4);
        table.method_46458().method_46474();

        // Row 0: Icon
        table.method_46452(new class_7842(class_2561.method_43471("jm.waypoint.settings.row_icon"), field_22793), 0, 0);
        // The supplier builds the selection screen from the fields at click time, not at init, so
        // it opens on the current icon and color; the result goes to onIconPicked.
        iconButton = new ImageSelectButton<>(20, 20, 16, 16,
                iconTexture, iconColor != null ? iconColor : CLEARED,
                class_2561.method_43471("jm.waypoint.icon.select"),
                () -> new WaypointIconSelectionScreen(class_2561.method_43471("jm.waypoint.icon.select"),
                        iconTexture, iconColor != null ? iconColor : CLEARED),
                this::onIconPicked);
        iconButton.method_47400(class_7919.method_47407(class_2561.method_43471("jm.waypoint.icon.select.tooltip")));
        table.method_46452(iconButton, 0, 1);

        // Row 1: Icon color
        table.method_46452(new class_7842(class_2561.method_43471("jm.waypoint.settings.row_icon_color"), field_22793), 1, 0);
        // The supplier is read when the picker opens, so it shows the latest icon color; the icon
        // row skips effective because it has nothing to fall back to.
        table.method_46452(new ColorPickerButton(20, 20,
                () -> iconColor != null ? iconColor : CLEARED,
                this::onIconColorPicked), 1, 1);
        // A one-pixel texture stretched to the swatch size and tinted, which acts as a solid color
        // square.
        iconColorSwatch = ColoredImageWidget.texture(SWATCH_SIZE, SWATCH_SIZE, TextureCache.PIXEL, SWATCH_SIZE, SWATCH_SIZE,
                iconColor != null ? iconColor : CLEARED, false);
        table.method_46452(iconColorSwatch, 1, 2);
        table.method_46452(class_4185.method_46430(class_2561.method_43471("jm.waypoint.settings.clear"), b -> clearIcon())
                .method_46432(field_22793.method_27525(class_2561.method_43471("jm.waypoint.settings.clear")) + 8)
                .method_46436(class_7919.method_47407(class_2561.method_43471("jm.waypoint.settings.clear.tooltip")))
                .method_46431(), 1, 3);

        // Row 2: Beacon
        table.method_46452(new class_7842(class_2561.method_43471("jm.waypoint.settings.row_beacon"), field_22793), 2, 0);
        // The beacon picker opens on the effective color, so an unset beacon starts from the icon
        // color instead of CLEARED.
        table.method_46452(new ColorPickerButton(20, 20, () -> effective(beaconColor), this::onBeaconColorPicked), 2, 1);
        beaconSwatch = ColoredImageWidget.texture(SWATCH_SIZE, SWATCH_SIZE, TextureCache.PIXEL, SWATCH_SIZE, SWATCH_SIZE, effective(beaconColor), false);
        table.method_46452(beaconSwatch, 2, 2);
        table.method_46452(class_4185.method_46430(class_2561.method_43471("jm.waypoint.settings.clear"), b -> clearBeacon())
                .method_46432(field_22793.method_27525(class_2561.method_43471("jm.waypoint.settings.clear")) + 8)
                .method_46436(class_7919.method_47407(class_2561.method_43471("jm.waypoint.settings.clear.tooltip")))
                .method_46431(), 2, 3);

        // Row 3: Label
        table.method_46452(new class_7842(class_2561.method_43471("jm.waypoint.settings.row_label"), field_22793), 3, 0);
        // Same pattern as the beacon row, bound to labelColor.
        table.method_46452(new ColorPickerButton(20, 20, () -> effective(labelColor), this::onLabelColorPicked), 3, 1);
        labelSwatch = ColoredImageWidget.texture(SWATCH_SIZE, SWATCH_SIZE, TextureCache.PIXEL, SWATCH_SIZE, SWATCH_SIZE, effective(labelColor), false);
        table.method_46452(labelSwatch, 3, 2);
        table.method_46452(class_4185.method_46430(class_2561.method_43471("jm.waypoint.settings.clear"), b -> clearLabel())
                .method_46432(field_22793.method_27525(class_2561.method_43471("jm.waypoint.settings.clear")) + 8)
                .method_46436(class_7919.method_47407(class_2561.method_43471("jm.waypoint.settings.clear.tooltip")))
                .method_46431(), 3, 3);

        // Override column (group mode only)
        if (groupMode) {
            // Each lambda writes its checkbox state straight into the matching override field; the
            // row index lines each box up with the setting it covers.
            table.method_46452(overrideCheckbox(overrideIconImage, v -> overrideIconImage = v), 0, 4);
            table.method_46452(overrideCheckbox(overrideIconColor, v -> overrideIconColor = v), 1, 4);
            table.method_46452(overrideCheckbox(overrideBeaconColor, v -> overrideBeaconColor = v), 2, 4);
            table.method_46452(overrideCheckbox(overrideLabelColor, v -> overrideLabelColor = v), 3, 4);
        }

        layout.method_52736(table);

        layout.method_52736(new class_7842(
                class_2561.method_43471("jm.waypoint.settings.section_settings").method_27661().method_27695(class_124.field_1075, class_124.field_1073),
                field_22793));

        // The override-settings checkbox gets its own row only for groups; in single mode
        // overrideSettings keeps its initial value.
        if (groupMode) {
            class_8667 overrideRow = class_8667.method_52742();
            overrideRow.method_52735(6);
            CheckBox overrideSettingsCheckbox = new CheckBox(
                    Constants.getString("jm.waypoint.settings.override_settings"),
                    overrideSettings,
                    b -> overrideSettings = ((CheckBox) b).getToggled());
            overrideSettingsCheckbox.method_47400(
                    class_7919.method_47407(class_2561.method_43471("jm.waypoint.settings.override_settings.tooltip")));
            overrideRow.method_52738(overrideSettingsCheckbox, class_7847::method_46474);
            layout.method_52736(overrideRow);
        }

        class_7845 toggles = new class_7845();
        toggles.method_48635(6);
        toggles.method_48636(2);
        // Boxes are collected first so the optional locator-bar box can be appended, and then all
        // boxes are placed by index.
        List<CheckBox> toggleBoxes = new ArrayList<>();
        toggleBoxes.add(new CheckBox(Constants.getString("jm.waypoint.settings.show_on_map"), showOnMap, b -> showOnMap = ((CheckBox) b).getToggled()));
        toggleBoxes.add(new CheckBox(Constants.getString("jm.waypoint.settings.show_in_world"), showInWorld, b -> showInWorld = ((CheckBox) b).getToggled()));
        toggleBoxes.add(new CheckBox(Constants.getString("jm.waypoint.settings.show_label"), showLabel, b -> showLabel = ((CheckBox) b).getToggled()));
        toggleBoxes.add(new CheckBox(Constants.getString("jm.waypoint.settings.show_beacon"), showBeacon, b -> showBeacon = ((CheckBox) b).getToggled()));
        toggleBoxes.add(new CheckBox(Constants.getString("jm.waypoint.settings.show_icon"), showIcon, b -> showIcon = ((CheckBox) b).getToggled()));
        toggleBoxes.add(new CheckBox(Constants.getString("jm.waypoint.settings.show_deviation"), showDeviation, b -> showDeviation = ((CheckBox) b).getToggled()));
        // The locator-bar toggle appears only while the global waypoint property enables it; when
        // hidden, save still returns showOnLocatorBar unchanged.
        if (JourneymapClient.getInstance().getWaypointProperties().displayOnLocatorBar.get()) {
            toggleBoxes.add(new CheckBox(Constants.getString("jm.waypoint.settings.show_on_locator_bar"),
                    showOnLocatorBar, b -> showOnLocatorBar = ((CheckBox) b).getToggled()));
        }
        // Places three boxes per row: index i goes to row i / 3, column i % 3, so with seven boxes
        // index 6 sits alone at row 2, column 0.
        for (int i = 0; i < toggleBoxes.size(); i++) {
            toggles.method_46452(toggleBoxes.get(i), i / 3, i % 3);
        }
        layout.method_52736(toggles);

        class_8667 bottomButtons = class_8667.method_52742();
        bottomButtons.method_52735(6);
        bottomButtons.method_52736(class_4185.method_46430(class_2561.method_43471("jm.waypoint.save"), b -> save())
                .method_46432(field_22793.method_27525(class_2561.method_43471("jm.waypoint.save")) + 20)
                .method_46431());
        // Cancel closes through the superclass rather than through save, so no Response is built
        // from the edited fields.
        bottomButtons.method_52736(class_4185.method_46430(class_5244.field_24335, b -> super.method_25419())
                .method_46432(field_22793.method_27525(class_5244.field_24335) + 20)
                .method_46431());
        layout.method_52736(bottomButtons);

        // Registers each child of the finished layout as a widget of this screen; none of the
        // widgets created above are added one by one.
        layout.method_48206((child) -> {
            this.method_37063(child);
        });
        method_48640();
    }

    /**
     * Re-tints the three swatches from the current fields. The icon swatch shows iconColor
     * directly, while beacon and label go through effective, so a null row tracks icon changes.
     * The null checks cover calls made before the swatches are built.
     */
    private void refreshSwatches() {
        if (iconColorSwatch != null) {
            iconColorSwatch.setColor(iconColor != null ? iconColor : CLEARED);
        }
        if (beaconSwatch != null) {
            beaconSwatch.setColor(effective(beaconColor));
        }
        if (labelSwatch != null) {
            labelSwatch.setColor(effective(labelColor));
        }
    }

    /**
     * A canceled pick changes nothing. Beacon and label rows left null follow the new color
     * through refreshSwatches, while rows holding their own value keep it, even if it equals the
     * old icon color.
     */
    private void onIconColorPicked(ColorPickerScreen.ColorPickerResponse response) {
        if (!response.canceled()) {
            iconColor = response.color();
            if (iconButton != null) {
                iconButton.setColor(response.color());
            }
            refreshSwatches();
        }
    }

    /**
     * Worked case: icon 0xFF0000, beacon null, label 0x00FF00. Picking a blue icon moves the
     * beacon to blue and leaves the label green. Picking a CLEARED color instead freezes each row
     * at its effective color first, so the beacon would stay red. The texture and color are then
     * stored and pushed to the button, which exists because only its own callback calls this
     * method.
     */
    private void onIconPicked(ImageSelectionScreen.Response response) {
        if (!response.cancelled()) {
            if (response.color() == CLEARED) {
                // Lock beacon and label to current effective color before icon clears (do not fall through to icon white).
                beaconColor = effective(beaconColor);
                labelColor = effective(labelColor);
            } else {
                // Beacon/label still following the icon take the new icon color.
                if (sameAsIcon(beaconColor)) {
                    beaconColor = response.color();
                }
                if (sameAsIcon(labelColor)) {
                    labelColor = response.color();
                }
            }
            // Must run after the row updates above, since sameAsIcon and effective compare against
            // the previous icon color.
            iconColor = response.color();
            iconTexture = response.identifier();
            iconButton.setColor(response.color());
            iconButton.setLocation(response.identifier());
            refreshSwatches();
        }
    }

    /**
     * True for a row that follows the icon, either unset or equal to it; equals is used because
     * both values are boxed Integers. With iconColor null, any row that has a value returns false.
     */
    private boolean sameAsIcon(Integer rowColor) {
        return rowColor == null || rowColor.equals(iconColor);
    }

    private void onBeaconColorPicked(ColorPickerScreen.ColorPickerResponse response) {
        if (!response.canceled()) {
            beaconColor = response.color();
            refreshSwatches();
        }
    }

    private void onLabelColorPicked(ColorPickerScreen.ColorPickerResponse response) {
        if (!response.canceled()) {
            labelColor = response.color();
            refreshSwatches();
        }
    }

    /**
     * Beacon and label are frozen at their effective colors before iconColor becomes CLEARED;
     * otherwise null rows would turn -1 along with the icon.
     */
    private void clearIcon() {
        beaconColor = effective(beaconColor);
        labelColor = effective(labelColor);
        iconColor = CLEARED;
        if (iconButton != null) {
            iconButton.setColor(CLEARED);
        }
        refreshSwatches();
    }

    /**
     * Stores CLEARED rather than null, so the beacon stops following the icon and effective
     * returns -1 for it.
     */
    private void clearBeacon() {
        beaconColor = CLEARED;
        refreshSwatches();
    }

    /**
     * Same as clearBeacon, for the label row.
     */
    private void clearLabel() {
        labelColor = CLEARED;
        refreshSwatches();
    }

    /**
     * Restores the icon color and texture from open time and sets beacon and label to null, so
     * they follow the icon again even if they held their own colors when the popup opened.
     */
    private void resetColors() {
        iconColor = openIconColor;
        iconTexture = openIconTexture;
        beaconColor = null;
        labelColor = null;
        if (iconButton != null) {
            iconButton.setColor(openIconColor);
            iconButton.setLocation(openIconTexture);
        }
        refreshSwatches();
    }

    /**
     * Builds one override toggle. The sink receives the new state on each click, so each row of
     * the column can bind to a different field.
     */
    private CheckBox overrideCheckbox(boolean value, Consumer<Boolean> sink) {
        CheckBox checkbox = new CheckBox(Constants.getString("jm.waypoint.settings.override"), value,
                b -> sink.accept(((CheckBox) b).getToggled()));
        checkbox.method_47400(class_7919.method_47407(class_2561.method_43471("jm.waypoint.settings.override.tooltip")));
        return checkbox;
    }

    /**
     * Captures the field values at this moment, in the record's component order; colors are passed
     * boxed, so null and CLEARED stay distinct.
     */
    private void save() {
        setResponseAndClose(new Response(
                iconColor, beaconColor, labelColor, iconTexture,
                showOnMap, showInWorld, showLabel, showBeacon, showIcon, showDeviation, showOnLocatorBar,
                overrideIconImage, overrideIconColor, overrideBeaconColor, overrideLabelColor, overrideSettings));
    }
}
