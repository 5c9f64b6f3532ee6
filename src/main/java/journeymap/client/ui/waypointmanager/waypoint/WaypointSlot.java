/*
 * Shows one waypoint as a row in the waypoint manager list and sends every user action on it to a
 * WaypointSlotActions object, which also supplies the scope flags. init builds the row's widget
 * tree: a selection checkbox, then the icon, distance and name, then one set of controls. That set
 * is accept and decline buttons in pending scope, otherwise a drop-down of actions or a row of
 * image buttons, depending on a waypoint property. Each frame, method_25343 moves that tree to the
 * slot's current position and draws it with a background and an outline. Mouse handlers turn a
 * double click into an edit and track dragging. init must run before rendering, getLayout or
 * getCurrentTooltip, because the layout and the tooltips are created there.
 */
package journeymap.client.ui.waypointmanager.waypoint;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import journeymap.api.v2.common.waypoint.Waypoint;
import journeymap.client.Constants;
import journeymap.client.JourneymapClient;
import journeymap.client.render.draw.DrawUtil;
import journeymap.client.texture.TextureCache;
import journeymap.client.ui.component.Slot;
import journeymap.client.ui.component.buttons.BasicImageButton;
import journeymap.client.ui.component.buttons.CheckBox;
import journeymap.client.ui.component.dropdown.ActionsDropDownButton;
import journeymap.client.ui.component.dropdown.DropDownItem;
import journeymap.client.ui.component.dropdown.SelectableParent;
import journeymap.client.ui.component.popupscreenbutton.ImagePopupButton;
import journeymap.client.ui.component.widgets.ColoredImageWidget;
import journeymap.client.ui.component.widgets.ColoredStringWidget;
import journeymap.client.ui.option.SlotMetadata;
import journeymap.client.ui.waypointmanager.ManagerSlot;
import journeymap.client.waypoint.ClientWaypointImpl;
import journeymap.common.waypoint.WaypointStore;

import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_5481;
import net.minecraft.class_7843;
import net.minecraft.class_7847;
import net.minecraft.class_7919;
import net.minecraft.class_8133;
import net.minecraft.class_8667;

import org.jetbrains.annotations.NotNull;

public class WaypointSlot extends ManagerSlot implements SelectableParent {
    /**
     * The waypoint this row shows; every handler passes it to actions.
     */
    private final ClientWaypointImpl waypoint;
    /**
     * Set in method_25403 once a drag begins inside the slot, cleared on release, and reported by
     * method_25397.
     */
    private boolean dragging = false;
    /**
     * Record the press position of the last single click; a double click does not update them.
     */
    public double dragX;
    public double dragY;
    /**
     * Cached distance in whole blocks, filled on the first call to getDistance or getDistanceTo.
     * This class never clears it, so the value stays fixed for the life of the slot.
     */
    private Integer distance;
    /**
     * Scientific notation with up to two fraction digits, used only when the plain number is too
     * wide; for example 123456 formats as 1.23E5, which is shown as 1.23e5.
     */
    private final NumberFormat formatter = new DecimalFormat("0.##E0"); //$NON-NLS-1$
    /**
     * Overwritten every frame in method_25343 from the slot's current position.
     */
    public int y;
    public int x;
    /**
     * Built once in init by buildTooltips and handed out by getCurrentTooltip.
     */
    private ToolTipMeta tooltips;
    private ActionsDropDownButton actionsButton;
    /**
     * Root of the row's widget tree; null until init runs.
     */
    private class_8667 layout;
    /**
     * Null before init, which is why setSelected checks for null.
     */
    private CheckBox selectedCheckBox;
    public ColoredStringWidget name;
    public ColoredImageWidget icon;
    /**
     * The checkbox is created from this value in init, so a selection set before init carries
     * over.
     */
    private boolean selected = false;
    protected final WaypointSlotActions actions;

    public WaypointSlot(ClientWaypointImpl wpt, WaypointSlotActions actions) {
        this.waypoint = wpt;
        this.actions = actions;
    }

    /**
     * Edit and delete controls, and the double-click edit, are disabled when the scope is
     * read-only.
     */
    protected boolean canEdit() {
        return !actions.isReadOnlyScope();
    }

    @Override
    public void repositionElements() {
        // Runs at the end of init after every child has been added, and places the tree inside the
        // slot's rectangle.
        this.layout.method_48222();
        class_7843.method_48634(this.layout, this.method_48202());
    }

    @Override
    public void init(){
        Boolean useActionsButton = JourneymapClient.getInstance().getWaypointProperties().useActionsButton.get();
        // The 0.8 multiplier applies only when the image buttons are used instead of the drop-down
        // and the window is under 500 wide.
        double widthMultiplier = !useActionsButton && class_310.method_1551().method_22683().method_4486() < 500 ? .8: 1.0;
        // Scale is roughly one unit per 100 pixels of window width; for example, 450 wide with the
        // 0.8 multiplier gives round(4.5 * 0.8) = 4.
        int scale = (int) Math.round((class_310.method_1551().method_22683().method_4486() / 100.0) * widthMultiplier);
        // Spacing is capped at 7; a 1200-wide window gives scale 12 but spacing 7.
        int spacing = Math.min(scale, 7);
        class_327 font = class_310.method_1551().field_1772;
        // The name width grows with the window; a scale of 4 gives 120.
        int nameTextWidth = 30 * scale;
        int size = 16;

        buildTooltips();

        // A waypoint with no group counts as group-enabled. A disabled group makes the enable
        // toggle inactive in both the button and the drop-down modes.
        boolean groupEnabled = waypoint.getGroup() == null || waypoint.getGroup().isEnabled();

        // The root holds the checkbox followed by the content layout, which holds everything else.
        this.layout = class_8667.method_52742().method_52735(spacing);

        var contentLayout = class_8667.method_52742().method_52735(spacing);

        // Toggling the checkbox goes through setSelected, so actions learns of every change made
        // here.
        selectedCheckBox = layout.method_52738(new CheckBox("", selected, b -> setSelected(((CheckBox) b).getToggled())), class_7847::method_46474);
        selectedCheckBox.setDrawText(false);

        layout.method_52736(contentLayout);

        // Kept in a field so renderGhost can pick this widget out of the tree.
        icon = contentLayout.method_52738(ColoredImageWidget.texture(size, size, waypoint.getTextureResource(), size, size, waypoint.getIconRenderColor(), false), class_7847::method_46474);
        // Fixed at 50 wide; computing the text also fills the distance cache.
        ColoredStringWidget dist = contentLayout.method_52738(new ColoredStringWidget(class_2561.method_43470(getDistanceString()), 50, font).alignLeft(), class_7847::method_46474);
        class_2561 nameComponent;
        // In pending scope the name is prefixed with the sender when one is known, for example
        // "Steve: Home".
        if (actions.isPendingScope() && waypoint.getPendingFrom() != null) {
            nameComponent = class_2561.method_43470(waypoint.getPendingFrom() + ": " + waypoint.getName());
        } else {
            nameComponent = class_2561.method_43470(waypoint.getName());
        }

        name = contentLayout.method_52738(new ColoredStringWidget(nameComponent, nameTextWidth, font).alignLeft(), class_7847::method_46474);

        // Only one control set is built, and pending scope takes precedence over the
        // actions-button property.
        if (actions.isPendingScope()) {
            buildPendingButtons(contentLayout, spacing);
        } else if (useActionsButton) {
            buildActionsButton(contentLayout, groupEnabled);
        } else {
            buildButtonsLayout(contentLayout, spacing, groupEnabled);
        }

        // A disabled waypoint, or one outside the player's dimension, gets a fixed text color on
        // its distance and name. It also gets strikethrough unless disableStrikeThrough is set.
        // Both widths are then set again to the values used at construction.
        if (!waypoint.isEnabled() || !waypoint.isInPlayerDimension()) {
            var style = class_2583.field_24360
                    .method_36139(8421504)
                    .method_36140(!JourneymapClient.getInstance().getWaypointProperties().disableStrikeThrough.get());

            dist.method_25355(dist.method_25369().method_27661().method_27696(style));
            name.method_25355(name.method_25369().method_27661().method_27696(style));
            name.method_25358(nameTextWidth);
            dist.method_25358(50);
        }

        // Must come last so the arrangement includes every child added above.
        this.repositionElements();
    }

    private void buildButtonsLayout(class_8667 layout, int spacing, boolean groupEnabled) {

        // The buttons sit one unit closer together than the content row.
        var buttonsLayout = class_8667.method_52742().method_52735(spacing - 1);

        // Sharing is hidden both in global scope and for waypoints the store reports as global
        // overlays.
        boolean isGlobal = actions.isGlobalScope() || WaypointStore.getInstance().isGlobalOverlayWaypoint(waypoint.getGuid());
        boolean canEdit = canEdit();

        if (actions.isTeleportPermitted()) {
            var teleportButton = buttonsLayout.method_52736(new BasicImageButton(14, 14, TextureCache.TELEPORT_SPRITE, this::teleport, class_2561.method_43471("jm.waypoint.teleport.tooltip")));
            teleportButton.setTexWidth(10).setTexHeight(10).setXOffset(2).setYOffset(2).method_47400(class_7919.method_47407(class_2561.method_43471("jm.waypoint.teleport.tooltip")));
        }

        var goToMapButton = buttonsLayout.method_52736(new BasicImageButton(14, 14, TextureCache.PIN_SPRITE, this::goToMap, class_2561.method_43471("jm.waypoint.find.tooltip")));
        goToMapButton.setTexWidth(12).setTexHeight(12).setXOffset(1).setYOffset(1).method_47400(class_7919.method_47407(class_2561.method_43471("jm.waypoint.find.tooltip")));

        if (actions.isShareEnabled() && !isGlobal) {
            var shareButton = buttonsLayout.method_52736(new BasicImageButton(14, 14, TextureCache.SHARE_SPRITE, this::share, class_2561.method_43471("jm.waypoint.share.tooltip")));
            shareButton.setTexWidth(10).setTexHeight(10).setXOffset(2).setYOffset(2).method_47400(class_7919.method_47407(class_2561.method_43471("jm.waypoint.share.tooltip")));
        }

        // While the group is enabled, the tooltip names the next action (disable when enabled);
        // otherwise it explains the group is disabled.
        var enabledComponent = groupEnabled ? getEnabledComponent(waypoint.isEnabled()) : class_2561.method_43471("jm.waypoint.enable_toggle.group_disabled.tooltip");
        // The tint is picked from the enabled state at build time.
        var toggleButton = new BasicImageButton(14, 14, TextureCache.POWER_SPRITE, waypoint.isEnabled() ? 0x00FF00 : 0xFF0000, this::onEnable, enabledComponent);
        buttonsLayout.method_52736(toggleButton);
        toggleButton.setTexWidth(12).setTexHeight(12).setXOffset(1).setYOffset(1).method_47400(class_7919.method_47407(enabledComponent));
        // The same flag is set from groupEnabled here and from canEdit on the edit and delete
        // buttons.
        toggleButton.field_22763 = groupEnabled;

        // Opens a WaypointEditor popup; the result callback does nothing.
        ImagePopupButton<Waypoint> editButton = buttonsLayout.method_52736(new ImagePopupButton<>(14, 14, TextureCache.OPTIONS_SPRITE, class_2561.method_43471("jm.waypoint.edit_title"), () -> new WaypointEditor(waypoint), w -> {}));
        editButton.method_47400(class_7919.method_47407(class_2561.method_43471("jm.waypoint.edit_title")));
        editButton.field_22763 = canEdit;

        // The property is read once at build time. With confirmation on, the popup's boolean
        // result goes to onDelete(boolean); otherwise a click deletes at once.
        if (JourneymapClient.getInstance().getWaypointProperties().showDeleteConfirmation.get()) {
            ImagePopupButton<Boolean> deleteButton = buttonsLayout.method_52736(new ImagePopupButton<>(14, 14, TextureCache.X_OUTLINE_SPRITE, class_124.field_1061.method_532(), class_2561.method_43471("jm.waypoint.delete.label"), () -> new DeleteConfirmWaypointPopup(waypoint), this::onDelete));
            deleteButton.method_47400(class_7919.method_47407(class_2561.method_43471("jm.waypoint.delete.label")));
            deleteButton.field_22763 = canEdit;
        } else {
            var deleteButton = buttonsLayout.method_52736(new BasicImageButton(14, 14, TextureCache.X_OUTLINE_SPRITE, class_124.field_1061.method_532(), b -> onDelete(true), class_2561.method_43471("jm.waypoint.delete.label")));
            deleteButton.setTexWidth(12).setTexHeight(12).setXOffset(1).setYOffset(1).method_47400(class_7919.method_47407(class_2561.method_43471("jm.waypoint.delete.label")));
            deleteButton.field_22763 = canEdit;
        }

        var settings = class_7847.method_46481().method_46474();
        layout.method_52737(buttonsLayout, settings);
    }

    /**
     * Two 50-wide buttons; each sends a one-element list with this waypoint's GUID, with true for
     * accept and false for decline.
     */
    private void buildPendingButtons(class_8667 layout, int spacing) {
        var buttonsLayout = class_8667.method_52742().method_52735(spacing - 1);

        buttonsLayout.method_52736(class_4185.method_46430(class_2561.method_43471("jm.waypoint.pending.accept"), b -> onAccept()).method_46432(50).method_46431());
        buttonsLayout.method_52736(class_4185.method_46430(class_2561.method_43471("jm.waypoint.pending.decline"), b -> onDecline()).method_46432(50).method_46431());

        layout.method_52738(buttonsLayout, class_7847::method_46474);
    }

    private void onAccept() {
        actions.onPendingAction(List.of(waypoint.getGuid()), true);
    }

    private void onDecline() {
        actions.onPendingAction(List.of(waypoint.getGuid()), false);
    }

    /**
     * The drop-down's own callback is empty; each item carries its own handler and is run through
     * setSelected(DropDownItem).
     */
    private void buildActionsButton(class_8667 layout, boolean groupEnabled) {
        String actionsLabel = Constants.getString("jm.webmap.actions_title");
        actionsButton = new ActionsDropDownButton(actionsLabel, b -> { });
        actionsButton.method_53533(14);
        actionsButton.setItems(buildActionItems(groupEnabled));

        layout.method_52738(actionsButton, class_7847::method_46474);
    }

    /**
     * Items appear in the order edit, find, teleport, share, enable, delete. Edit and delete
     * appear only when editable, and teleport and share follow the same rules as the image
     * buttons.
     */
    private ArrayList<DropDownItem> buildActionItems(boolean groupEnabled) {
        var items = new ArrayList<DropDownItem>();

        boolean isGlobal = actions.isGlobalScope() || WaypointStore.getInstance().isGlobalOverlayWaypoint(waypoint.getGuid());
        boolean canEdit = canEdit();

        if (canEdit) {
            items.add(new DropDownItem(this, "edit", Constants.getString("jm.waypoint.edit_label"), this::onEdit, Constants.getString("jm.waypoint.edit_label.tooltip"))); //$NON-NLS-1$ //$NON-NLS-2$
        }

        items.add(new DropDownItem(this, "pin", Constants.getString("jm.waypoint.find"), this::goToMap, Constants.getString("jm.waypoint.find.tooltip"))); //$NON-NLS-1$ //$NON-NLS-2$

        if (actions.isTeleportPermitted()) {
            items.add(new DropDownItem(this, "teleport", Constants.getString("jm.waypoint.teleport"), this::teleport, Constants.getString("jm.waypoint.teleport.tooltip"))); //$NON-NLS-1$ //$NON-NLS-2$
        }

        if (actions.isShareEnabled() && !isGlobal) {
            items.add(new DropDownItem(this, "share", Constants.getString("jm.waypoint.share"), this::share, Constants.getString("jm.waypoint.share.tooltip"))); //$NON-NLS-1$ //$NON-NLS-2$
        }

        var enabledText = getEnabledComponent(waypoint.isEnabled()).getString();
        var tooltipText = groupEnabled ? enabledText : Constants.getString("jm.waypoint.enable_toggle.group_disabled.tooltip");

        // Stays in the list but is disabled when the group is disabled; the label still names the
        // next action.
        var enableItem = new DropDownItem(this, "enable", enabledText, this::onEnable, tooltipText);
        enableItem.setEnabled(groupEnabled);
        items.add(enableItem);

        if (canEdit) {
            items.add(new DropDownItem(this, "delete", Constants.getString("jm.waypoint.delete.label"), this::onDelete, Constants.getString("jm.waypoint.delete.label"))); //$NON-NLS-1$ //$NON-NLS-2$
        }

        return items;
    }

    /**
     * Returns the label for the opposite action: an enabled waypoint gets the disable text.
     */
    private class_2561 getEnabledComponent(boolean enabled) {
        return enabled ? class_2561.method_43471("jm.waypoint.disable_waypoint") : class_2561.method_43471("jm.waypoint.enable_waypoint");
    }

    /**
     * Toggles first, then labels the button from the new state, naming the next action.
     */
    private void onEnable(class_4185 button) {
        actions.toggleEnabled(waypoint);
        button.method_25355(getEnabledComponent(waypoint.isEnabled()));
        button.method_47400(class_7919.method_47407(getEnabledComponent(waypoint.isEnabled())));
    }

    private void share(class_4185 button) {
        actions.share(waypoint);
    }

    private void goToMap(class_4185 button) {
        actions.showOnMap(waypoint);
    }

    private void teleport(class_4185 button) {
        actions.teleport(waypoint);
    }

    private void onEdit(class_4185 button) {
        actions.edit(waypoint);
    }

    /**
     * Used by the drop-down, and reads the confirmation property at click time. The popup reports
     * its boolean result back to onDelete(boolean).
     */
    private void onDelete(class_4185 button) {
        if (JourneymapClient.getInstance().getWaypointProperties().showDeleteConfirmation.get()) {
            var deleteConfirm = new DeleteConfirmWaypointPopup(waypoint);
            deleteConfirm.setOnClosed(this::onDelete);
            deleteConfirm.display();
        } else {
            onDelete(true);
        }
    }

    /**
     * Only true deletes; a declined confirmation passes false and nothing happens.
     */
    private void onDelete(boolean delete) {
        if (delete) {
            actions.delete(waypoint);
        }
    }
    
    /**
     * Falls back to the client player on the first call; later calls return the cached value
     * wherever the player has moved.
     */
    public int getDistance() {
        return distance == null ? getDistanceTo(class_310.method_1551().field_1724) : distance;
    }

    /**
     * The given player is used only while the cache is empty; the double distance is truncated, so
     * 12.9 becomes 12.
     */
    public int getDistanceTo(class_1657 player) {
        if (distance == null) {
            distance = (int) player.method_73189().method_1022(waypoint.getPosition());
        }
        return distance;
    }

    private String getDistanceString() {
        String distance = String.valueOf(getDistance());
        int width = class_310.method_1551().field_1772.method_1727(distance);
        // Digits wider than 40 pixels switch to scientific form; "m" is appended in both cases,
        // for example "85m".
        if (width > 40) {
            distance = formatter.format(getDistance()).toLowerCase(Locale.ROOT);
        }
        return String.format("%sm", distance); //$NON-NLS-1$
    }

    /**
     * Lines are the name, then the description if non-empty, translated when it starts with "jm.".
     * A blank line follows, then the mod id, block position, group name (empty when there is no
     * group) and enabled flag.
     */
    private void buildTooltips() {
        List<class_5481> tooltip = new ArrayList<>();
        tooltip.add(class_5481.method_30747(waypoint.getName(), class_2583.field_24360.method_27705(class_124.field_1075, class_124.field_1073)));

        String desc = waypoint.getDescription();
        if (desc != null && !desc.isEmpty()) {
            String displayDesc = desc.startsWith("jm.") ? Constants.getString(desc) : desc; //$NON-NLS-1$
            tooltip.add(class_5481.method_30747(displayDesc, class_2583.field_24360.method_27706(class_124.field_1068)));
        }

        tooltip.add(class_5481.method_30747("", class_2583.field_24360)); //$NON-NLS-1$
        tooltip.add(class_5481.method_30747(Constants.getString("jm.waypoint.slot.mod_id", waypoint.getModId()), class_2583.field_24360.method_27706(class_124.field_1078))); //$NON-NLS-1$
        tooltip.add(class_5481.method_30747(Constants.getString("jm.waypoint.slot.pos", waypoint.getBlockPos().method_23854()), class_2583.field_24360.method_27706(class_124.field_1078))); //$NON-NLS-1$
        String groupName = waypoint.getGroup() == null ? "" : waypoint.getGroup().getName();
        tooltip.add(class_5481.method_30747(Constants.getString("jm.waypoint.slot.group", groupName), class_2583.field_24360.method_27706(class_124.field_1060))); //$NON-NLS-1$
        tooltip.add(class_5481.method_30747(Constants.getString("jm.waypoint.slot.enabled", waypoint.isEnabled()), class_2583.field_24360.method_27706(class_124.field_1060))); //$NON-NLS-1$
        tooltips = new ToolTipMeta(tooltip);
    }

    @Override
    public class_8133 getLayout() {
        return this.layout;
    }

    /**
     * Every pair compares equal, so this method imposes no order on slots.
     */
    @Override
    public int compareTo(@NotNull ManagerSlot o) {
        return 0;
    }

    @Override
    public Collection<SlotMetadata> getMetadata() {
        return null;
    }

    /**
     * Character and key input are not handled by this row and fall through to other listeners.
     */
    @Override
    public boolean method_25400(class_11905 event) {
        return false;
    }

    @Override
    public boolean method_25404(class_11908 event) {
        return false;
    }

    @Override
    public List<? extends Slot> getChildSlots(int listWidth, int columnWidth) {
        return null;
    }

    @Override
    public SlotMetadata getLastPressed() {
        return null;
    }

    /**
     * Returns null while any button in the tree reports method_49606 true, so the waypoint tooltip
     * is not drawn over it. Otherwise it returns the prebuilt tooltip.
     */
    @Override
    public SlotMetadata getCurrentTooltip() {
        var showTooltip = new AtomicBoolean(true);
        this.layout.method_48206(widget -> {
            if (widget instanceof class_4185 button && button.method_49606()) {
                showTooltip.set(false);
            }
        });
        return showTooltip.get() ? tooltips : null;
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public int getColumnWidth() {
        return 0;
    }

    @Override
    public boolean contains(SlotMetadata slotMetadata) {
        return false;
    }

    /**
     * Hovered rows use backgroundHover at full alpha, others use background at 0.4. The rectangle
     * is skipped when method_25370 is true, and widths are reduced by 4 for the drawn area.
     */
    @Override
    public void method_25343(class_332 graphics, int mouseX, int mouseY, boolean isMouseOver, float partialTicks) {
        x = this.method_73380();
        y = this.method_73382();
        int itemHeight = this.method_73384();
        int listWidth = method_73387();
        Integer color = (isMouseOver) ? backgroundHover : background;
        float alpha = (isMouseOver) ? 1 : 0.4F;
        if (!this.method_25370()) {
            DrawUtil.drawRectangle(graphics, x, y, listWidth - 4, itemHeight, color, alpha);
        }

        renderSlot(graphics, x, y, listWidth - 4, itemHeight, mouseX, mouseY, color, alpha, partialTicks);
    }

    /**
     * Draws only the icon and name at the given offset, at 2 and 20 pixels in, leaving the other
     * widgets undrawn.
     */
    public void renderGhost(class_332 graphics, int xOffset, int yOffset, float partialTicks) {
        layout.method_46421(xOffset);
        layout.method_46419(yOffset);
        layout.method_48206(widget -> renderGhost(widget, graphics, xOffset, yOffset, partialTicks));
    }

    /**
     * Every widget's x is restored afterwards, so the offset affects only this draw; the offset is
     * also passed where mouse coordinates go.
     */
    private void renderGhost(class_339 widget, class_332 graphics, int xOffset, int yOffset, float partialTicks) {
        int oldX = widget.method_46426();
        if (widget == icon){
            widget.method_46421(xOffset + 2);
            widget.method_25394(graphics, xOffset, yOffset, partialTicks);
        }

        if (widget == name){
            widget.method_46421(xOffset + 20);
            widget.method_25394(graphics, xOffset, yOffset, partialTicks);
        }

        widget.method_46421(oldX);
    }

    /**
     * The tree is repositioned 3 pixels in from the current slot position on every frame.
     */
    private void renderSlot(class_332 drawContext, int x, int y, int listWidth, int itemHeight, int mouseX, int mouseY, int color, float alpha, float partialTicks) {
        this.layout.method_46421(x + 3);
        this.layout.method_46419(y);
        this.layout.method_48206(widget -> widget.method_25394(drawContext, mouseX, mouseY, partialTicks));

        // The outline sits one pixel outside the row; its alpha is doubled, giving 2 when hovered
        // and 0.8 otherwise.
        outline(drawContext, x - 1, y - 1, listWidth + 1, itemHeight + 1, waypoint.getRenderColor(), alpha * 2);
    }
    
    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        long clickTime = class_156.method_658();
        // A press counts as a double click when the same button comes within 250 ms; presses at
        // 1000 and 1200 ms give 200, which counts.
        doubleclick = ((clickTime - lastClickTime) < 250) && lastClickButton == click.method_74245();
        if (doubleclick) {
            doubleclick = false;
            // Resetting the time means a third quick press starts a new pair instead of counting
            // as another double click.
            lastClickTime = 0;
            if (canEdit()) {
                actions.edit(waypoint);
            }
            // A double click is consumed even when editing is not allowed.
            return true;
        } else {
            // A single press records the drag start and click data, then falls through to the
            // superclass.
            dragX = click.comp_4798();
            dragY = click.comp_4799();
            lastClickTime = clickTime;
            lastClickButton = click.method_74245();
        }
        return super.method_25402(click, doubleClick);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        // Any release ends dragging.
        dragging = false;
        return super.method_25406(click);
    }

    @Override
    public boolean method_25403(class_11909 click, double dragX, double dragY) {
        if (!dragging) {
            // Dragging starts only when the drag point is inside the slot, and then stays true
            // until release.
            dragging = this.method_25405(click.comp_4798(), click.comp_4799());
        }
        return super.method_25403(click, dragX, dragY);
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Keeps the checkbox, the field and actions in step, whether the change came from the checkbox
     * or from outside.
     */
    public void setSelected(boolean selected) {
        if (selectedCheckBox != null) {
            selectedCheckBox.setToggled(selected);
        }

        this.selected = selected;
        actions.setSelected(waypoint, selected);
    }

    @Override
    public boolean method_25397() {
        return this.dragging;
    }

    @NotNull
    public ClientWaypointImpl getWaypoint() {
        return this.waypoint;
    }

    /**
     * Choosing a drop-down entry presses it, which runs the handler given to that item in
     * buildActionItems.
     */
    @Override
    public void setSelected(DropDownItem button) {
        button.press();
    }
}
