/*
 * Drives the waypoint settings screen by clicks and typed keys sent to the widgets that
 * MC.field_1755 lists, and checks the Response that the screen passes to its close callback. boot
 * runs every client entrypoint once for the class and stores the JUnit temporary directory in
 * MC.field_1697. open builds and displays a screen, all and click find a widget by type and
 * message text and press it, and pickIcon chains clicks through the icon and color popups. Each
 * test reads the shared result field, which only the close callback writes, so it stays null when
 * a screen closes without handing a Response back.
 */
package journeymap.client.ui.waypointmanager.waypoint;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import journeymap.client.JourneymapClient;
import journeymap.client.texture.TextureCache;
import journeymap.client.ui.component.buttons.CheckBox;
import journeymap.client.ui.component.popupscreenbutton.imageselect.ImageSelectButton;
import journeymap.client.waypoint.ClientWaypointImpl;
import journeymap.common.waypoint.WaypointStore;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WaypointSettingsTest {
    @TempDir
    static Path gameDir;
    /**
     * The first and third icons of the cache's list; pickIcon finds the third by the button whose
     * message equals NEW_ICON.toString().
     */
    static final class_2960 OLD_ICON = TextureCache.WAYPOINT_ICONS.get(0);
    static final class_2960 NEW_ICON = TextureCache.WAYPOINT_ICONS.get(2);
    static final class_310 MC = class_310.method_1551();
    /**
     * JUnit makes a new instance per test, so this starts null in each test, but a test that opens
     * two screens must clear it itself, as the first test does.
     */
    WaypointSettingsScreen.Response result;

    @BeforeAll
    static void boot() {
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        // JUnit fills the static @TempDir field before @BeforeAll runs, so gameDir is set here; it
        // is assigned only after the entrypoints have run.
        MC.field_1697 = gameDir.toFile();
    }

    /**
     * Colors are nullable, and the tests expect a null beacon or label color to follow the icon
     * color. The texture is OLD_ICON and the twelve flags are five true then seven false, so two
     * calls with the same colors give equal records.
     */
    static WaypointSettingsScreen.Response initial(Integer icon, Integer beacon, Integer label) {
        return new WaypointSettingsScreen.Response(icon, beacon, label, OLD_ICON, true, true, true, true, true, false, false,
                false, false, false, false, false);
    }

    void open(boolean groupMode, WaypointSettingsScreen.Response initial) {
        WaypointSettingsScreen screen = new WaypointSettingsScreen(groupMode, initial);
        // The callback is the only writer of result; Cancel is expected not to call it.
        screen.setOnClosed(r -> result = r);
        screen.display();
    }

    static <T extends class_339> List<T> all(Class<T> type, String text) {
        // Matches the exact message text, or any text when text is null; the list is unmodifiable
        // and empty when nothing matches.
        return MC.field_1755.method_25396().stream().filter(type::isInstance).map(type::cast)
                .filter(w -> text == null || w.method_25369().getString().equals(text)).toList();
    }

    static void click(Class<? extends class_339> type, String text) {
        // get(0) throws IndexOutOfBoundsException when no widget matches, failing the test here;
        // with several matches, such as the four Override boxes, the first in list order is
        // pressed.
        class_339 widget = all(type, text).get(0);
        // Presses mouse button 0 one unit right of and below the widget's reported corner, and the
        // screen must report the press as handled.
        assertTrue(MC.field_1755.method_25402(new class_11909(widget.method_46426() + 1, widget.method_46427() + 1, 0), false));
    }

    /** Through the icon popup: a new color typed in its color picker, then the third icon. */
    static void pickIcon(String hex) {
        click(ImageSelectButton.class, "Choose an icon");
        click(class_4185.class, "Pick a color");
        click(class_342.class, "Hex color");
        // Six backspaces empty a field holding a six-digit hex value before the new digits go in.
        for (int i = 0; i < 6; i++) {
            MC.field_1755.method_25404(new class_11908(class_342.KEY_BACKSPACE));
        }
        // Each character goes in as its own char event, so "0000FF" becomes six events.
        hex.chars().forEach(c -> MC.field_1755.method_25400(new class_11905(c)));
        click(class_4185.class, "OK");
        click(class_4185.class, NEW_ICON.toString());
    }

    @Test
    void saveHandsBackTheEditsAndCancelNothing() {
        open(false, initial(0xFF0000, null, null));
        click(CheckBox.class, "On map");
        click(class_4185.class, "Save");
        // After one click on On map, Save must hand back showOnMap false, with the untouched icon
        // color 0xFF0000 as given.
        assertFalse(result.showOnMap());
        assertEquals(0xFF0000, result.iconColor());

        // Cleared so the Cancel check below cannot see the Response the first Save left.
        result = null;
        open(false, initial(0xFF0000, null, null));
        click(CheckBox.class, "On map");
        click(class_4185.class, "Cancel");
        assertNull(result);
    }

    @Test
    void overridesShowInGroupModeAndTheLocatorBarBoxWhenItsPropertyIsOn() {
        open(true, initial(null, null, null));
        // Group mode gives four Override boxes, one Override settings box and, with the property
        // off, no Locator bar box.
        assertEquals(4, all(CheckBox.class, "Override").size());
        assertEquals(1, all(CheckBox.class, "Override settings").size());
        assertTrue(all(CheckBox.class, "Locator bar").isEmpty());

        // A client-wide property, set back to false at the end so later tests see it off.
        JourneymapClient.getInstance().getWaypointProperties().displayOnLocatorBar.set(true);
        open(false, initial(null, null, null));
        assertTrue(all(CheckBox.class, "Override").isEmpty());
        assertTrue(all(CheckBox.class, "Override settings").isEmpty());
        assertEquals(1, all(CheckBox.class, "Locator bar").size());
        JourneymapClient.getInstance().getWaypointProperties().displayOnLocatorBar.set(false);
    }

    @Test
    void clearOnTheIconRowPinsBeaconAndLabelToTheOldIconColor() {
        open(false, initial(0xFF0000, null, null));
        click(class_4185.class, "Clear");
        click(class_4185.class, "Save");
        // Worked case: the icon is 0xFF0000 with beacon and label null; after Clear the icon
        // becomes -1 while beacon and label are pinned to 0xFF0000, and every other field stays as
        // opened.
        assertEquals(new WaypointSettingsScreen.Response(-1, 0xFF0000, 0xFF0000, OLD_ICON, true, true, true, true, true, false,
                false, false, false, false, false, false), result);
    }

    @Test
    void pickingAnIconMovesTheRowsThatFollowIt() {
        open(false, initial(0xFF0000, null, 0x00FF00));
        pickIcon("0000FF");
        click(class_4185.class, "Save");
        assertEquals(NEW_ICON, result.iconTexture());
        // Beacon was null, so it follows the new color 0x0000FF; label was set to 0x00FF00, so it
        // keeps it.
        assertEquals(0x0000FF, result.iconColor());
        assertEquals(0x0000FF, result.beaconColor());
        assertEquals(0x00FF00, result.labelColor());
    }

    @Test
    void resetBringsBackTheOpenTimeIconAndBeaconAndLabelFollowAgain() {
        open(false, initial(0xFF0000, 0x123456, null));
        pickIcon("00FF00");
        click(class_4185.class, "Clear");
        click(class_4185.class, "Reset");
        click(class_4185.class, "Save");
        // Beacon starts explicit at 0x123456, yet the expected record is initial(0xFF0000, null,
        // null): after Reset the icon is back to OLD_ICON and 0xFF0000, and beacon is null again,
        // following the icon.
        assertEquals(initial(0xFF0000, null, null), result);
    }

    @Test
    void editorSavesTheSettingsResponseToTheFile() throws Exception {
        Files.createDirectories(WaypointStore.getFile().toPath().getParent());
        // The parent folder is created first because Files.writeString does not create
        // directories; the file holds one waypoint with guid a and name Base.
        Files.writeString(WaypointStore.getFile().toPath(), "{\"waypoints\": [{\"guid\": \"a\", \"name\": \"Base\"}]}");
        WaypointStore.getInstance().load();
        new WaypointEditor(WaypointStore.getInstance().get("a")).display();
        click(class_4185.class, "Waypoint settings");
        click(CheckBox.class, "On map");
        pickIcon("ABCDEF");
        // The first Save is on the settings screen, the second on whatever screen MC.field_1755
        // holds next; the reload below expects the edit to be on disk by then.
        click(class_4185.class, "Save");
        click(class_4185.class, "Save");

        // Loaded again from the file written above, so the checks read the saved values.
        WaypointStore.getInstance().load();
        ClientWaypointImpl read = WaypointStore.getInstance().get("a");
        assertFalse(read.getSettings().showOnMap());
        assertEquals(NEW_ICON, read.getTextureResource());
        // The hex typed as ABCDEF comes back as icon render color 0xABCDEF, and the name survives
        // the rewrite.
        assertEquals(0xABCDEF, read.getIconRenderColor());
        assertEquals("Base", read.getName());
    }
}
