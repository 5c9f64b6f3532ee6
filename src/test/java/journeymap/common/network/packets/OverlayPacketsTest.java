/*
 * Checks the client handling of server overlay packets by pushing each one through
 * Network.deliver, which encodes it with its registered codec and hands a freshly decoded copy to
 * the handler, so every test also covers the wire format. boot runs the client entrypoints before
 * each test and takes the packet handler that getOverlays is read from, and the tests expect no
 * overlays left over from earlier tests. Show, remove and clear are checked per mod id and per
 * side. The last two tests feed hand-written buffers straight to the OverlayShowPacket constructor
 * to check its count limits and enum bitsets.
 */
package journeymap.common.network.packets;

import static org.junit.jupiter.api.Assertions.*;

import commonnetwork.api.Network;
import commonnetwork.networking.data.Side;

import io.netty.buffer.Unpooled;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import journeymap.api.v2.client.display.Context;
import journeymap.api.v2.server.overlay.*;
import journeymap.client.JourneymapClient;
import journeymap.client.network.ClientPacketHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_9129;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OverlayPacketsTest {
    /**
     * Fetched anew in each boot, after the entrypoints have run.
     */
    private ClientPacketHandler handler;

    @BeforeEach
    void boot() {
        // getEntrypoints as shown in FabricLoader builds new entrypoint instances on every call,
        // so initialization reruns before each test.
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        handler = JourneymapClient.getInstance().getPacketHandler();
    }

    private static ServerPolygon polygon(String id, List<OverlayPoints> holes, String label) {
        // Every field gets a distinct value, so a codec that drops or swaps fields breaks the
        // record equality checked below.
        OverlayShapeProps props = new OverlayShapeProps(0x112233, 0.5F, 0x445566, 2.5F, 0.75F, 3, 1, 7,
                EnumSet.of(Context.UI.Minimap, Context.UI.Webmap), EnumSet.of(Context.MapType.Night), label, "title");
        return new ServerPolygon(id, class_5321.method_29179(class_7924.field_41223, class_2960.method_60654("the_nether")),
                List.of(new OverlayPolygon(new OverlayPoints(List.of(1L, -2L, Long.MAX_VALUE)), holes)), props);
    }

    @Test
    void showAddsAndReplacesByOverlayId() {
        ServerPolygon sent = polygon("a", List.of(new OverlayPoints(List.of(5L))), "label");
        // Adds a and b for mod; the next packet carries only b, with label new.
        Network.deliver(new OverlayShowPacket("mod", List.of(sent, polygon("b", null, null))), Side.CLIENT);
        Network.deliver(new OverlayShowPacket("mod", List.of(polygon("b", null, "new"))), Side.CLIENT);

        // b is replaced by id, not added, so the count is 2; sent is found by record equality
        // because the handler holds a decoded copy, not the sent object.
        assertEquals(2, handler.getOverlays("mod").size());
        assertTrue(handler.getOverlays("mod").contains(sent));
        assertTrue(handler.getOverlays("mod").stream().anyMatch(p -> "new".equals(p.props().label())));
    }

    @Test
    void removeDropsOneAndClearDropsTheModsOverlays() {
        Network.deliver(new OverlayShowPacket("mod", List.of(polygon("a", null, null), polygon("b", null, null))), Side.CLIENT);
        // The same id a under another mod id, which the removal below must not touch.
        Network.deliver(new OverlayShowPacket("other", List.of(polygon("a", null, null))), Side.CLIENT);

        Network.deliver(new OverlayRemovePacket("mod", "a"), Side.CLIENT);
        // Removal goes by mod id and overlay id, so mod keeps only b.
        assertEquals(List.of("b"), handler.getOverlays("mod").stream().map(ServerPolygon::overlayId).toList());

        Network.deliver(new OverlayClearPacket("mod"), Side.CLIENT);
        assertTrue(handler.getOverlays("mod").isEmpty());
        // Clear empties only mod; other keeps its a.
        assertEquals(1, handler.getOverlays("other").size());
    }

    @Test
    void packetsHandledOnTheServerSideChangeNothing() {
        Network.deliver(new OverlayShowPacket("mod", List.of(polygon("a", null, null))), Side.SERVER);
        // Delivered with Side.SERVER, the packet is still encoded and decoded but leaves the
        // client state empty.
        assertTrue(handler.getOverlays("mod").isEmpty());
        Network.deliver(new OverlayShowPacket("mod", List.of(polygon("a", null, null))), Side.CLIENT);
        Network.deliver(new OverlayRemovePacket("mod", "a"), Side.SERVER);
        Network.deliver(new OverlayClearPacket("mod"), Side.SERVER);
        // The one overlay added on the client side survives the remove and clear handled on the
        // server side.
        assertEquals(1, handler.getOverlays("mod").size());
    }

    @Test
    void emptyHolesComeBackNullAndNullLabelSurvives() {
        Network.deliver(new OverlayShowPacket("mod", List.of(polygon("a", List.of(), null))), Side.CLIENT);
        ServerPolygon got = handler.getOverlays("mod").iterator().next();
        // An empty holes list is expected back as null, while a null label stays null and the
        // title is kept.
        assertNull(got.polygons().get(0).holes());
        assertNull(got.props().label());
        assertEquals("title", got.props().title());
    }

    @Test
    void countsPastTheirCapOrBelowZeroAreRefused() {
        for (int count : new int[]{OverlayShowPacket.MAX_SERVER_POLYGONS + 1, -1}) {
            class_9129 buf = new class_9129(Unpooled.buffer());
            // Only a string and the count are written, so the constructor must throw before
            // reading any polygon; both MAX_SERVER_POLYGONS + 1 and -1 must name the field in the
            // message.
            buf.method_10814("mod").method_10804(count);
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new OverlayShowPacket(buf));
            assertTrue(e.getMessage().contains("OverlayShowPacket.serverPolygons"));
        }
    }

    @Test
    void bitsPastAnEnumsSizeAreIgnored() {
        class_9129 buf = new class_9129(Unpooled.buffer());
        buf.method_10814("mod").method_10804(1).method_10814("a").method_10814("overworld").method_10804(0);
        // Fields written in decode order for one polygon; of the trailing varints, -1 is the UI
        // bitset and 1 << 6 the map type bitset, as the assertions show.
        buf.method_53002(0).method_52941(0).method_53002(0).method_52941(0).method_52941(0)
                .method_10804(0).method_10804(0).method_10804(0).method_10804(-1).method_10804(1 << 6)
                .method_52964(false).method_52964(false);

        OverlayShapeProps props = new OverlayShowPacket(buf).getPolygons().get(0).props();
        // Worked case: Context.UI has four constants, so -1 sets every one of them;
        // Context.MapType has six, indexed 0 to 5, so bit 6 lies past the last one and the set is
        // empty.
        assertEquals(EnumSet.allOf(Context.UI.class), props.activeUIs());
        assertEquals(Set.of(), props.activeMapTypes());
    }
}
