/*
 * Shows the waypoints of one scope as rows under a strip of buttons: the first button cycles the
 * scope, and the others open each group's settings. Rows call back through WaypointSlotActions.
 * Each change writes the store and then calls method_48640 to build the rows again from
 * WaypointStore. The scope and the selected guids are fields of the screen, so they outlast every
 * rebuild; the row widgets do not.
 */
package journeymap.client.ui.waypointmanager;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import journeymap.client.JourneymapClient;
import journeymap.client.ui.UIManager;
import journeymap.client.ui.component.Slot;
import journeymap.client.ui.option.SlotMetadata;
import journeymap.client.ui.waypointmanager.waypoint.WaypointEditor;
import journeymap.client.ui.waypointmanager.waypoint.WaypointSettingsScreen;
import journeymap.client.ui.waypointmanager.waypoint.WaypointSlot;
import journeymap.client.ui.waypointmanager.waypoint.WaypointSlotActions;
import journeymap.client.waypoint.ClientWaypointGroup;
import journeymap.client.waypoint.ClientWaypointImpl;
import journeymap.common.waypoint.WaypointStore;

import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_350;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_8667;

/**
 * Lists a row per waypoint of the scope shown (local, global or pending), with a button per group
 * for the group's settings. Every change is saved and the list built again.
 */
public class WaypointManager extends class_437 implements WaypointSlotActions {
    /**
     * Declaration order is the cycle order of the scope button: LOCAL, GLOBAL, PENDING, then back
     * to LOCAL.
     */
    private enum Scope { LOCAL, GLOBAL, PENDING }

    private Scope scope = Scope.LOCAL;
    /**
     * Holds guids rather than rows, so a selection survives the rows being recreated; entries are
     * added and dropped only through setSelected.
     */
    private final Set<String> selected = new HashSet<>();
    private class_350<Slot> list;

    public WaypointManager() {
        super(class_2561.method_43471("jm.waypoint.manager.title"));
    }

    @Override
    protected void method_25426() {
        WaypointStore store = WaypointStore.getInstance();
        class_8667 top = class_8667.method_52742().method_52735(4);
        top.method_52736(class_4185.method_46430(class_2561.method_43471("jm.waypoint.manager.scope." + scope.name().toLowerCase(Locale.ROOT)), b -> {
            // Picks the next scope by ordinal modulo the three values, e.g. PENDING (2) gives (2 +
            // 1) % 3 = 0, which is LOCAL.
            scope = Scope.values()[(scope.ordinal() + 1) % Scope.values().length];
            method_48640();
        }).method_46432(80).method_46431());
        for (ClientWaypointGroup group : store.getGroups()) {
            top.method_52736(class_4185.method_46430(class_2561.method_43470(group.getName()), b -> {
                // The popup starts from the group's current settings. Only when it closes are they
                // replaced and the whole store written, so members then pick up whatever the group
                // overrides.
                WaypointSettingsScreen settings = new WaypointSettingsScreen(true, group.getSettings());
                settings.setOnClosed(response -> {
                    group.setSettings(response);
                    store.save();
                });
                settings.display();
            }).method_46432(80).method_46431());
        }
        top.method_48222();
        top.method_46421(4);
        top.method_46419(4);
        top.method_48206(this::method_37063);
        list = method_37063(new class_350<>(field_22789, field_22790 - 30, 30, 24));
        for (ClientWaypointImpl waypoint : store.getAll()) {
            boolean pending = waypoint.getPendingFrom() != null;
            // LOCAL shows every waypoint that is not pending, global ones included; GLOBAL shows
            // only global ones that are not pending; PENDING shows only pending ones. E.g. with a
            // global Base and a Gift pending from Alex, LOCAL and GLOBAL show Base and PENDING
            // shows Gift.
            if (scope == Scope.PENDING ? pending : !pending && (scope == Scope.LOCAL || waypoint.isGlobal())) {
                WaypointSlot slot = new WaypointSlot(waypoint, this);
                list.method_25321(slot);
                // Selection is restored from the kept guids before init runs.
                if (selected.contains(waypoint.getGuid())) {
                    slot.setSelected(true);
                }
                slot.init();
            }
        }
    }

    public List<Slot> getSlots() {
        return list.method_25396();
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        for (Slot slot : list.method_25396()) {
            // Only the slot under the pointer gives a tooltip, and that tooltip may still be null.
            SlotMetadata tooltip = slot.method_25405(mouseX, mouseY) ? slot.getCurrentTooltip() : null;
            if (tooltip != null) {
                graphics.method_51447(field_22793, tooltip.getTooltip(), mouseX, mouseY);
            }
            // Every slot was added as a WaypointSlot in method_25426, so the cast holds. For a
            // slot where method_25397 holds, its ghost is drawn at the pointer.
            if (slot.method_25397()) {
                ((WaypointSlot) slot).renderGhost(graphics, mouseX, mouseY, partialTick);
            }
        }
    }

    @Override
    public boolean isReadOnlyScope() {
        // GLOBAL is the only read-only scope.
        return scope == Scope.GLOBAL;
    }

    @Override
    public boolean isGlobalScope() {
        return scope == Scope.GLOBAL;
    }

    @Override
    public boolean isPendingScope() {
        return scope == Scope.PENDING;
    }

    @Override
    public boolean isTeleportPermitted() {
        // Read from the waypoint properties on each call rather than cached.
        return JourneymapClient.getInstance().getWaypointProperties().teleportPermitted.get();
    }

    @Override
    public boolean isShareEnabled() {
        return JourneymapClient.getInstance().getWaypointProperties().shareEnabled.get();
    }

    @Override
    public void toggleEnabled(ClientWaypointImpl waypoint) {
        // The waypoint is the same object the store holds (getAll copies only the list), so
        // flipping it and saving the whole store persists the change.
        waypoint.setEnabled(!waypoint.isEnabled());
        WaypointStore.getInstance().save();
        method_48640();
    }

    @Override
    public void delete(ClientWaypointImpl waypoint) {
        // remove already writes the file, so only the rebuild is left.
        WaypointStore.getInstance().remove(waypoint);
        method_48640();
    }

    @Override
    public void edit(ClientWaypointImpl waypoint) {
        new WaypointEditor(waypoint).display();
    }

    @Override
    public void showOnMap(ClientWaypointImpl waypoint) {
        UIManager.INSTANCE.openFullscreenMap(waypoint);
    }

    @Override
    public void teleport(ClientWaypointImpl waypoint) {
        class_2338 pos = waypoint.getBlockPos();
        // Sent as a command without a leading slash; e.g. a waypoint at 30, 64, 40 gives tp @s 30
        // 64 40.
        class_310.method_1551().field_1724.field_3944.method_45730("tp @s " + pos.x() + " " + pos.y() + " " + pos.z());
    }

    @Override
    public void share(ClientWaypointImpl waypoint) {
        class_2338 pos = waypoint.getBlockPos();
        // E.g. Base at 30, 64, 40 in the overworld gives [name:"Base", x:30, y:64, z:40,
        // dim:minecraft:overworld].
        class_310.method_1551().field_1724.field_3944.method_45729(String.format("[name:\"%s\", x:%d, y:%d, z:%d, dim:%s]",
                waypoint.getName(), pos.x(), pos.y(), pos.z(), waypoint.getDimension().method_29177()));
    }

    @Override
    public void onPendingAction(List<String> guids, boolean accept) {
        WaypointStore store = WaypointStore.getInstance();
        // Accepting clears pendingFrom, so the waypoint moves to the local scope. Declining
        // removes it, which writes the file once per guid. The final save covers the accepted
        // ones. Each guid must be in the store.
        for (String guid : guids) {
            if (accept) {
                store.get(guid).accept();
            } else {
                store.remove(store.get(guid));
            }
        }
        store.save();
        method_48640();
    }

    @Override
    public void setSelected(ClientWaypointImpl waypoint, boolean isSelected) {
        if (isSelected) {
            selected.add(waypoint.getGuid());
        } else {
            selected.remove(waypoint.getGuid());
        }
    }
}
