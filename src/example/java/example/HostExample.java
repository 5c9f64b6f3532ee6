package example;

import commonnetwork.api.Network;
import commonnetwork.networking.data.Side;

import java.util.EnumSet;
import java.util.List;

import journeymap.api.services.Services;
import journeymap.api.v2.client.display.Context;
import journeymap.api.v2.server.overlay.OverlayPoints;
import journeymap.api.v2.server.overlay.OverlayPolygon;
import journeymap.api.v2.server.overlay.OverlayShapeProps;
import journeymap.api.v2.server.overlay.ServerPolygon;
import journeymap.client.JourneymapClient;
import journeymap.common.network.packets.OverlayShowPacket;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Plays the host's part: boots the mod through the loader, then does what the server and the game do.
 */
public class HostExample {

    public static void main(String[] args) {
        for (ClientModInitializer entrypoint : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            entrypoint.onInitializeClient();
        }
        System.out.println("vulkanmod loaded: " + Services.COMMON_SERVICE.isModLoaded("vulkanmod"));

        class_5321<class_1937> overworld = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("overworld"));
        OverlayShapeProps props = new OverlayShapeProps(0x3366FF, 0.4F, 0xFFFFFF, 2.0F, 1.0F, 0, 0, 8,
                EnumSet.of(Context.UI.Minimap), EnumSet.noneOf(Context.MapType.class), "Town", null);
        OverlayPolygon square = new OverlayPolygon(new OverlayPoints(List.of(0L, 16L, 4096L)), null);
        Network.deliver(new OverlayShowPacket("example_mod", List.of(
                new ServerPolygon("town", overworld, List.of(square), props),
                new ServerPolygon("farm", overworld, List.of(square), props))), Side.CLIENT);
        for (ServerPolygon polygon : JourneymapClient.getInstance().getPacketHandler().getOverlays("example_mod")) {
            System.out.println("overlay " + polygon.overlayId() + " in " + polygon.dimension().method_29177()
                    + ": " + polygon.polygons().size() + " polygon(s), label " + polygon.props().label());
        }
    }
}
