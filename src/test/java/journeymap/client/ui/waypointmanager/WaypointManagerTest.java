/*
 * Drives the waypoint manager through real screens. Each test writes waypoint JSON into a temp
 * game dir, loads the store, opens the manager and clicks widgets found by their exact text.
 * Results are checked against the file reread from disk, the commands and chat the player sent,
 * and the colors and positions of blits drawn in a frame. The player stands at 0, 64, 0 in the
 * overworld.
 */
package journeymap.client.ui.waypointmanager;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import journeymap.client.JourneymapClient;
import journeymap.client.properties.WaypointProperties;
import journeymap.client.ui.UIManager;
import journeymap.client.ui.component.dropdown.ActionsDropDownButton;
import journeymap.client.ui.component.dropdown.DropDownItem;
import journeymap.client.ui.fullscreen.Fullscreen;
import journeymap.client.ui.waypointmanager.waypoint.WaypointEditor;
import journeymap.client.ui.waypointmanager.waypoint.WaypointSlot;
import journeymap.common.waypoint.WaypointStore;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WaypointManagerTest {
    static final class_310 MC = class_310.method_1551();
    /**
     * Waypoint a in group g at 30, 64, 40; tests alter it by string replacement, e.g. inserting
     * global true.
     */
    static final String BASE = "{\"guid\": \"a\", \"name\": \"Base\", \"groupId\": \"g\", \"x\": 30, \"y\": 64, \"z\": 40}";
    @TempDir
    Path gameDir;
    WaypointProperties properties;

    @BeforeEach
    void boot() {
        // Set first, so anything the entrypoints read from the game dir comes from this test's
        // temp dir.
        MC.field_1697 = gameDir.toFile();
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        properties = JourneymapClient.getInstance().getWaypointProperties();
        MC.field_1687 = new class_1937(class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("overworld")));
        MC.field_1724 = new class_1657(new class_243(0, 64, 0));
    }

    void open(String groupEnabled, String... waypoints) throws Exception {
        Files.createDirectories(WaypointStore.getFile().toPath().getParent());
        // One group g named Home, with its enabled flag spliced in as raw JSON, followed by the
        // given waypoints.
        Files.writeString(WaypointStore.getFile().toPath(), "{\"groups\": [{\"guid\": \"g\", \"name\": \"Home\", \"enabled\": " + groupEnabled
                + "}], \"waypoints\": [" + String.join(",", waypoints) + "]}");
        // Reloads the singleton so it sees this file rather than an earlier test's.
        WaypointStore.getInstance().load();
        UIManager.INSTANCE.openWaypointManager();
    }

    static List<WaypointSlot> rows() {
        return ((WaypointManager) MC.field_1755).getSlots().stream().map(WaypointSlot.class::cast).toList();
    }

    /** The widgets of the screen shown, and of its rows. */
    static List<class_339> widgets(String text) {
        List<class_339> all = new ArrayList<>(MC.field_1755.method_25396());
        if (MC.field_1755 instanceof WaypointManager) {
            // Row widgets sit in each row's layout, not among the screen's children, so they are
            // gathered separately.
            rows().forEach(row -> row.getLayout().method_48206(all::add));
        }
        return all.stream().filter(w -> w.method_25369().getString().equals(text)).toList();
    }

    static void click(double x, double y) {
        MC.field_1755.method_25402(new class_11909(x, y, 0), false);
    }

    static void click(String text) {
        class_339 widget = widgets(text).get(0);
        click(widget.method_46426() + 1, widget.method_46427() + 1);
    }

    /** A frame of the screen shown: its blits as x, y and color. */
    static List<List<Integer>> blits(int mouseX, int mouseY) {
        List<List<Integer>> blits = new ArrayList<>();
        MC.field_1755.method_25394(new class_332() {
            @Override
            public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight, int color) {
                blits.add(List.of(x, y, color));
            }
        }, mouseX, mouseY, 0);
        return blits;
    }

    /** Two clicks on a row within 250 ms are a double click. */
    static void pause() throws InterruptedException {
        // Just over that window, so that two clicks on one row count as separate clicks.
        Thread.sleep(260);
    }

    static WaypointStore reread() {
        // Reloading from disk checks what was written, not the objects in memory.
        WaypointStore.getInstance().load();
        return WaypointStore.getInstance();
    }

    @Test
    void listsLocalWaypointsAndTheEnableButtonTogglesAndSaves() throws Exception {
        open("true", BASE, "{\"guid\": \"p\", \"name\": \"Gift\", \"pendingFrom\": \"Alex\"}");
        assertEquals(List.of("Base"), rows().stream().map(r -> r.getWaypoint().getName()).toList());
        // Player at 0, 64, 0 and Base at 30, 64, 40: sqrt(30² + 40²) = 50. The pending Gift stays
        // out of the local list.
        assertEquals(50, rows().get(0).getDistance());
        class_339 toggle = widgets("Disable").get(0);
        click("Disable");
        assertFalse(reread().get("a").isEnabled());
        // The toggle captured before the click now reads Enable, and only one such button exists.
        assertEquals("Enable", toggle.method_25369().getString());
        assertEquals(1, widgets("Enable").size());
    }

    @Test
    void deleteAsksFirstWhenConfirmationIsOnAndAtOnceWhenOff() throws Exception {
        open("true", BASE);
        click("Delete");
        assertNotNull(reread().get("a"));
        click("No");
        assertNotNull(reread().get("a"));
        click("Delete");
        click("Yes");
        assertNull(reread().get("a"));

        // With confirmation off, Delete removes at once.
        properties.showDeleteConfirmation.set(false);
        open("true", BASE);
        click("Delete");
        assertNull(reread().get("a"));
    }

    @Test
    void readOnlyAndPendingScopesAllowNoEditOrDeleteAndAcceptMovesToLocal() throws Exception {
        open("true", BASE.replace("{", "{\"global\": true, "), "{\"guid\": \"p\", \"name\": \"Gift\", \"pendingFrom\": \"Alex\"}");
        // Cycles from Local to Global: only the global Base is listed, its edit and delete buttons
        // are inactive, and there is no share button.
        click("Local");
        assertEquals(1, rows().size());
        assertTrue(widgets("Edit waypoint").stream().noneMatch(w -> w.field_22763));
        assertTrue(widgets("Delete").stream().noneMatch(w -> w.field_22763));
        assertTrue(widgets("Share the waypoint in chat").isEmpty());

        // Cycles to Pending: the row name is prefixed with the sender, and edit and delete are
        // absent rather than inactive.
        click("Global");
        assertEquals("Alex: Gift", rows().get(0).name.method_25369().getString());
        assertTrue(widgets("Edit waypoint").isEmpty());
        assertTrue(widgets("Delete").isEmpty());
        assertEquals(1, widgets("Decline").size());
        click("Accept");
        assertTrue(rows().isEmpty());
        // Back to Local after accepting: Gift now sits beside Base, and the file shows it is no
        // longer pending.
        click("Pending");
        assertEquals(List.of("Base", "Gift"), rows().stream().map(r -> r.getWaypoint().getName()).toList());
        assertNull(reread().get("p").getPendingFrom());
    }

    @Test
    void actionsDropdownOffersTheSameActions() throws Exception {
        Files.createDirectories(gameDir.resolve("journeymap/config"));
        Files.writeString(gameDir.resolve("journeymap/config/waypoint.properties"), "useActionsButton = true\n");
        // Boots again so the properties read the config written just above.
        boot();
        open("true", BASE);
        ActionsDropDownButton actions = (ActionsDropDownButton) widgets("Actions").get(0);
        assertEquals(List.of("edit", "pin", "teleport", "share", "enable", "delete"), actions.getItems().stream().map(DropDownItem::getId).toList());
        click("Actions");
        // Index 4 is enable in the order checked above.
        DropDownItem enable = actions.getItems().get(4);
        click(enable.method_46426() + 1, enable.method_46427() + 1);
        assertFalse(reread().get("a").isEnabled());
    }

    @Test
    void showOnMapTeleportAndShare() throws Exception {
        open("true", BASE);
        click("Teleport to the waypoint");
        // Each pause keeps the next click on the row from counting as a double click, which would
        // open the editor.
        pause();
        click("Share the waypoint in chat");
        assertEquals(List.of("/tp @s 30 64 40", "[name:\"Base\", x:30, y:64, z:40, dim:minecraft:overworld]"), MC.field_1724.field_3944.sent);

        pause();
        click("Open the map centred on the waypoint");
        Fullscreen map = (Fullscreen) MC.field_1755;
        // The map is centred on the waypoint's x and z, 30 and 40.
        assertEquals(30, map.getCenterX());
        assertEquals(40, map.getCenterZ());
    }

    @Test
    void doubleClickOnARowOpensTheEditor() throws Exception {
        open("true", BASE);
        WaypointSlot row = rows().get(0);
        // Two pixels in from the row's right edge and one down from its top.
        double x = row.method_73380() + row.method_73387() - 2, y = row.method_73382() + 1;
        click(x, y);
        assertInstanceOf(WaypointManager.class, MC.field_1755);
        // The second click within 250 ms opens the editor.
        click(x, y);
        assertInstanceOf(WaypointEditor.class, MC.field_1755);
    }

    @Test
    void draggingARowDrawsItsGhostAtThePointerUntilRelease() throws Exception {
        open("true", BASE);
        WaypointSlot row = rows().get(0);
        class_11909 press = new class_11909(row.method_73380() + row.method_73387() - 2, row.method_73382() + 1, 0);
        MC.field_1755.method_25402(press, false);
        MC.field_1755.method_25403(press, 0, 0);
        MC.field_1755.method_25403(new class_11909(300, 200, 0), 0, 0);
        // The ghost is drawn at x 302, two right of the pointer, from y 200 down; after release
        // nothing is drawn there.
        assertTrue(blits(300, 200).stream().anyMatch(b -> b.get(0) == 302 && b.get(1) >= 200));
        MC.field_1755.method_25406(new class_11909(300, 200, 0));
        assertTrue(blits(300, 200).stream().noneMatch(b -> b.get(1) >= 200));
    }

    @Test
    void aDisabledGroupDisablesTheEnableButton() throws Exception {
        open("false", BASE);
        // With the group off there is no Disable button; a widget reading Its group is disabled
        // takes its place, and clicking it changes nothing.
        assertEquals(0, widgets("Disable").size());
        click("Its group is disabled");
        assertTrue(reread().get("a").isEnabled());
    }

    @Test
    void groupSettingsWithAnOverrideChangeWhatAMemberShows() throws Exception {
        open("true", BASE);
        // The first pass sets the group's icon color without overriding, so no member blit uses
        // it. The second pass turns on the second Override toggle, the icon-color one, so Base's
        // icon is drawn 0xFFFF00AA.
        for (boolean override : new boolean[]{false, true}) {
            click("Home");
            click("Pick a color");
            click("Hex color");
            // Six backspaces empty the six-digit hex field before FF00AA is typed.
            for (int i = 0; i < 6; i++) {
                MC.field_1755.method_25404(new class_11908(class_342.KEY_BACKSPACE));
            }
            "FF00AA".chars().forEach(c -> MC.field_1755.method_25400(new class_11905(c)));
            click("OK");
            if (override) {
                class_339 iconColorOverride = widgets("Override").get(1);
                click(iconColorOverride.method_46426() + 1, iconColorOverride.method_46427() + 1);
            }
            click("Save");
            assertEquals(override, blits(0, 0).stream().anyMatch(b -> b.get(2) == 0xFFFF00AA));
        }
        // The saved group override still resolves to 0xFF00AA, with the alpha masked off.
        assertEquals(0xFF00AA, reread().get("a").getIconRenderColor());
    }
}
