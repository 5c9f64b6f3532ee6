/*
 * Runs the mod outside a real host and prints what each step produces. It points the game
 * directory at a fresh temp folder, then runs every "client" entrypoint. It sends two server
 * overlays and reads them back from the client packet handler. It places a player, writes a blank
 * region image and redraws the minimap until region tiles appear. Last it writes a waypoints file,
 * opens the editor for one waypoint, then opens the waypoint manager and clicks the first row's
 * Disable button. The steps share the one class_310 instance, and the overlay, map and waypoint
 * parts rely on the entrypoints having run first.
 */
package example;

import commonnetwork.api.Network;
import commonnetwork.networking.data.Side;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.EnumSet;
import java.util.List;

import javax.imageio.ImageIO;

import journeymap.api.services.Services;
import journeymap.api.v2.client.display.Context;
import journeymap.api.v2.server.overlay.OverlayPoints;
import journeymap.api.v2.server.overlay.OverlayPolygon;
import journeymap.api.v2.server.overlay.OverlayShapeProps;
import journeymap.api.v2.server.overlay.ServerPolygon;
import journeymap.client.JourneymapClient;
import journeymap.client.model.map.MapType;
import journeymap.client.model.region.ImageHolder;
import journeymap.client.model.region.RegionCoord;
import journeymap.client.ui.UIManager;
import journeymap.client.ui.component.Slot;
import journeymap.client.ui.waypointmanager.WaypointManager;
import journeymap.client.ui.waypointmanager.waypoint.WaypointEditor;
import journeymap.client.ui.waypointmanager.waypoint.WaypointSlot;
import journeymap.common.waypoint.WaypointStore;
import journeymap.common.network.packets.OverlayShowPacket;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11241;
import net.minecraft.class_11909;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Plays the host's part: boots the mod through the loader, then does what the server and the game do.
 */
public class HostExample {

    public static void main(String[] args) throws Exception {
        class_310 mc = class_310.method_1551();
        // field_1697 is the base folder that ImageHolder.imageFile builds region PNG paths under,
        // so it has to be set before the region image below is written.
        mc.field_1697 = Files.createTempDirectory("game").toFile();
        // JourneymapClient's entrypoint stores the shared instance here;
        // JourneymapClient.getInstance() returns null until this loop has run.
        for (ClientModInitializer entrypoint : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            entrypoint.onInitializeClient();
        }
        System.out.println("vulkanmod loaded: " + Services.COMMON_SERVICE.isModLoaded("vulkanmod"));

        class_5321<class_1937> overworld = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("overworld"));
        OverlayShapeProps props = new OverlayShapeProps(0x3366FF, 0.4F, 0xFFFFFF, 2.0F, 1.0F, 0, 0, 8,
                EnumSet.of(Context.UI.Minimap), EnumSet.noneOf(Context.MapType.class), "Town", null);
        OverlayPolygon square = new OverlayPolygon(new OverlayPoints(List.of(0L, 16L, 4096L)), null);
        // Both polygons go under the mod id example_mod. onOverlayShow keys polygons by overlay
        // id, so town and farm become two separate entries even though they share one shape and
        // one set of props.
        Network.deliver(new OverlayShowPacket("example_mod", List.of(
                new ServerPolygon("town", overworld, List.of(square), props),
                new ServerPolygon("farm", overworld, List.of(square), props))), Side.CLIENT);
        // getOverlays returns an empty list for a mod id the handler has never seen, so this loop
        // prints nothing if the overlays did not arrive.
        for (ServerPolygon polygon : JourneymapClient.getInstance().getPacketHandler().getOverlays("example_mod")) {
            System.out.println("overlay " + polygon.overlayId() + " in " + polygon.dimension().method_29177()
                    + ": " + polygon.polygons().size() + " polygon(s), label " + polygon.props().label());
        }

        // The game: a player in the overworld, a region image already mapped, and the HUD drawing the minimap.
        mc.field_1687 = new class_1937(overworld);
        mc.field_1724 = new class_1657(new class_243(100, 64, -20));
        // Block 100,-20 floors and floor-divides by 512 to region 0,-1, because floorDiv(-20, 512)
        // is -1.
        RegionCoord playerRegion = RegionCoord.fromBlockPos(100, -20);
        File png = ImageHolder.imageFile(playerRegion, MapType.day(overworld));
        // ImageIO.write does not create missing folders, so the per-dimension, per-map-type folder
        // is made first.
        png.getParentFile().mkdirs();
        // A blank 512 by 512 ARGB image is enough for the region under the player to have a
        // texture to load.
        ImageIO.write(new BufferedImage(512, 512, BufferedImage.TYPE_INT_ARGB), "png", png);

        class_332 graphics = new class_332();
        class_4597.class_4598 buffers = mc.method_22940().method_23000();
        List<class_4588> tiles = List.of();
        // Region images can load on a scheduled task (ImageHolder.loadAsync), so a tile may be
        // missing at first. The minimap is redrawn up to 50 times, 20 ms apart, stopping at the
        // first frame that has a region_tile buffer.
        for (int frame = 1; frame <= 50 && tiles.isEmpty(); frame++) {
            // Cleared every frame so each count covers only the buffers of that frame.
            buffers.drawn.clear();
            UIManager.INSTANCE.getMiniMap().drawMap(graphics);
            tiles = buffers.drawn.stream().filter(b -> b.renderType.name().equals("journeymap:region_tile")).toList();
            System.out.println("frame " + frame + ": " + tiles.size() + " tile(s) drawn");
            Thread.sleep(20);
        }
        // The prefix journeymap:grid matches both the grid_lines and the grid_quad render type
        // names, so the sum counts the grid whichever zoom path drew it.
        int gridVertices = buffers.drawn.stream().filter(b -> b.renderType.name().startsWith("journeymap:grid"))
                .mapToInt(b -> b.vertices.size()).sum();
        class_11241 blit = graphics.jm$GuiRenderStateAccessor().blits.get(0);
        System.out.println("grid vertices: " + gridVertices + ", blit " + (blit.x1() - blit.x0()) + "x" + (blit.y1() - blit.y0())
                + " clipped to " + blit.scissorArea());

        // The waypoints file of this game, then the editor of the first waypoint opened as the manager does.
        Files.writeString(WaypointStore.getFile().toPath(), """
                {"groups": [{"guid": "home", "name": "Home"}],
                 "waypoints": [{"guid": "wp-1", "name": "Base", "groupId": "home", "x": 120, "y": 70, "z": -10},
                               {"guid": "wp-2", "name": "Mine", "groupId": "home", "x": 300, "y": 12, "z": 400}]}""");
        new WaypointEditor(WaypointStore.getInstance().get("wp-1")).display();
        System.out.println("screen: " + mc.field_1755.getClass().getSimpleName());
        for (class_339 widget : mc.field_1755.method_25396()) {
            System.out.println("  " + widget.getClass().getSimpleName() + " '" + widget.method_25369() + "' at " + widget.method_46426()
                    + "," + widget.method_46427() + " size " + widget.method_25368() + "x" + widget.method_25364());
        }

        // The player's key opens the waypoint manager; a click on the first row's enable button.
        UIManager.INSTANCE.openWaypointManager();
        // The cast expects openWaypointManager to have left a WaypointManager as the current
        // screen; anything else throws ClassCastException.
        WaypointManager manager = (WaypointManager) mc.field_1755;
        manager.method_25394(graphics, 0, 0, 0);
        ((WaypointSlot) manager.getSlots().get(0)).getLayout().method_48206(widget -> {
            // The click is aimed one pixel inside the button's top-left corner, so it falls within
            // its bounds.
            if (widget.method_25369().getString().equals("Disable")) {
                manager.method_25402(new class_11909(widget.method_46426() + 1, widget.method_46427() + 1, 0), false);
            }
        });
        // Each row prints its enabled flag, so the first row shows whether the Disable click took
        // effect.
        for (Slot slot : manager.getSlots()) {
            WaypointSlot row = (WaypointSlot) slot;
            System.out.println("row " + row.name.method_25369() + ": " + row.getDistance() + "m, enabled " + row.getWaypoint().isEnabled());
        }
    }
}
