/*
 * Sends a batch of server-defined polygon overlays for one mod id to the client. encode walks the
 * nested structure: each ServerPolygon, then its OverlayPolygons, then their outer and hole rings
 * of long points, then the shape properties. The buffer constructor rebuilds it through
 * mirror-image read helpers in the same order. Every count read from the wire passes through
 * PacketBounds.validateSize with one of the caps below before it sizes a list, and handle forwards
 * the result to onOverlayShow.
 */
package journeymap.common.network.packets;

import commonnetwork.networking.data.PacketContext;
import commonnetwork.networking.data.Side;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import journeymap.api.v2.client.display.Context;
import journeymap.api.v2.server.overlay.OverlayPoints;
import journeymap.api.v2.server.overlay.OverlayPolygon;
import journeymap.api.v2.server.overlay.OverlayShapeProps;
import journeymap.api.v2.server.overlay.ServerPolygon;
import journeymap.client.JourneymapClient;
import journeymap.common.network.PacketBounds;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class OverlayShowPacket {

    public static final class_2960 CHANNEL = class_2960.method_60655("journeymap", "overlay_show");
    public static final class_9139<class_9129, OverlayShowPacket> STREAM_CODEC = class_9139.method_56438(OverlayShowPacket::encode, (buf) -> new OverlayShowPacket(buf));

    // Safety caps applied while decoding. See PacketBounds.
    public static final int MAX_SERVER_POLYGONS = 4_096;   // overlays in one batch
    public static final int MAX_OVERLAY_POLYGONS = 4_096;  // polygons within one overlay
    public static final int MAX_POINTS = 1 << 16;          // vertices per ring
    public static final int MAX_HOLES = 1_024;             // holes per polygon

    private final String modId;
    private final List<ServerPolygon> polygons;

    public OverlayShowPacket(String modId, List<ServerPolygon> polygons) {
        this.modId = modId;
        // A null list becomes an empty one, so encode can always take its size and write a count
        // of zero.
        this.polygons = polygons == null ? new ArrayList<>() : polygons;
    }

    public OverlayShowPacket(class_9129 buf) {
        this.modId = buf.method_19772();
        // The value returned by validateSize, not the raw count, sizes both the list and the loop.
        int spCount = PacketBounds.validateSize(buf.method_10816(), MAX_SERVER_POLYGONS, "OverlayShowPacket.serverPolygons");
        this.polygons = new ArrayList<>(spCount);
        for (int i = 0; i < spCount; i++) {
            this.polygons.add(readServerPolygon(buf));
        }
    }

    public static class_8710.class_9154<class_8710> type() {
        return new class_8710.class_9154(CHANNEL);
    }

    public String getModId() {
        return modId;
    }

    public List<ServerPolygon> getPolygons() {
        return polygons;
    }

    public void encode(class_9129 buf) {
        buf.method_10814(modId);
        buf.method_10804(polygons.size());
        for (ServerPolygon sp : polygons) {
            writeServerPolygon(buf, sp);
        }
    }

    private static void writeServerPolygon(class_9129 buf, ServerPolygon sp) {
        buf.method_10814(sp.overlayId());
        // The dimension travels as the string form of its identifier. readServerPolygon turns that
        // string back into a key under class_7924.field_41223.
        buf.method_10814(sp.dimension().method_29177().toString());
        buf.method_10804(sp.polygons().size());
        for (OverlayPolygon op : sp.polygons()) {
            writeOverlayPolygon(buf, op);
        }
        // Props come after the last polygon, so readServerPolygon reads them only once all
        // polygons are read.
        writeShapeProps(buf, sp.props());
    }

    private static ServerPolygon readServerPolygon(class_9129 buf) {
        String overlayId = buf.method_19772();
        class_2960 dimLoc = class_2960.method_60654(buf.method_19772());
        class_5321<class_1937> dimension = class_5321.method_29179(class_7924.field_41223, dimLoc);
        int opCount = PacketBounds.validateSize(buf.method_10816(), MAX_OVERLAY_POLYGONS, "OverlayShowPacket.overlayPolygons");
        List<OverlayPolygon> polygons = new ArrayList<>(opCount);
        for (int i = 0; i < opCount; i++) {
            polygons.add(readOverlayPolygon(buf));
        }
        OverlayShapeProps props = readShapeProps(buf);
        return new ServerPolygon(overlayId, dimension, polygons, props);
    }

    private static void writeOverlayPolygon(class_9129 buf, OverlayPolygon op) {
        writeRing(buf, op.outer());
        List<OverlayPoints> holes = op.holes();
        // A null hole list is sent as a count of zero. Because readOverlayPolygon turns zero back
        // into null, an empty list and null both arrive as null.
        if (holes == null) {
            buf.method_10804(0);
        } else {
            buf.method_10804(holes.size());
            for (OverlayPoints hole : holes) {
                writeRing(buf, hole);
            }
        }
    }

    private static OverlayPolygon readOverlayPolygon(class_9129 buf) {
        OverlayPoints outer = readRing(buf);
        int holeCount = PacketBounds.validateSize(buf.method_10816(), MAX_HOLES, "OverlayShowPacket.holes");
        // Zero holes yields null rather than an empty list, matching the null case in
        // writeOverlayPolygon.
        if (holeCount == 0) {
            return new OverlayPolygon(outer, null);
        }
        List<OverlayPoints> holes = new ArrayList<>(holeCount);
        for (int i = 0; i < holeCount; i++) {
            holes.add(readRing(buf));
        }
        return new OverlayPolygon(outer, holes);
    }

    private static void writeRing(class_9129 buf, OverlayPoints ring) {
        // A ring is its point count followed by one long per point. The longs are copied as they
        // are, with no interpretation here.
        List<Long> pts = ring.points();
        buf.method_10804(pts.size());
        for (Long p : pts) {
            buf.method_52974(p);
        }
    }

    private static OverlayPoints readRing(class_9129 buf) {
        // MAX_POINTS is 1 << 16, which is 65,536 points. The outer ring and every hole ring are
        // held to this same cap.
        int n = PacketBounds.validateSize(buf.method_10816(), MAX_POINTS, "OverlayShowPacket.points");
        List<Long> pts = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            pts.add(buf.readLong());
        }
        return new OverlayPoints(pts);
    }

    private static void writeShapeProps(class_9129 buf, OverlayShapeProps p) {
        buf.method_53002(p.fillColor());
        buf.method_52941(p.fillOpacity());
        buf.method_53002(p.strokeColor());
        buf.method_52941(p.strokeWidth());
        buf.method_52941(p.strokeOpacity());
        buf.method_10804(p.displayOrder());
        buf.method_10804(p.minZoom());
        buf.method_10804(p.maxZoom());
        // Enum sets travel as ordinal bitmasks, with each enum's constant count passed as the size
        // limit.
        buf.method_10804(toBitmask(p.activeUIs(), Context.UI.values().length));
        buf.method_10804(toBitmask(p.activeMapTypes(), Context.MapType.values().length));
        writeNullableUtf(buf, p.label());
        writeNullableUtf(buf, p.title());
    }

    /**
     * Reads in exactly the order writeShapeProps writes: fill color, fill opacity, stroke color,
     * stroke width, stroke opacity, display order, min and max zoom, both bitmasks, then label and
     * title.
     */
    private static OverlayShapeProps readShapeProps(class_9129 buf) {
        int fillColor = buf.readInt();
        float fillOpacity = buf.readFloat();
        int strokeColor = buf.readInt();
        float strokeWidth = buf.readFloat();
        float strokeOpacity = buf.readFloat();
        int displayOrder = buf.method_10816();
        int minZoom = buf.method_10816();
        int maxZoom = buf.method_10816();
        int uiBits = buf.method_10816();
        int mtBits = buf.method_10816();
        Set<Context.UI> uis = fromBitmask(uiBits, Context.UI.class);
        Set<Context.MapType> mts = fromBitmask(mtBits, Context.MapType.class);
        String label = readNullableUtf(buf);
        String title = readNullableUtf(buf);
        return new OverlayShapeProps(fillColor, fillOpacity, strokeColor, strokeWidth, strokeOpacity,
            displayOrder, minZoom, maxZoom, uis, mts, label, title);
    }

    private static <E extends Enum<E>> int toBitmask(Set<E> values, int size) {
        // Null and empty sets both encode as 0, and fromBitmask turns 0 into an empty EnumSet, so
        // a null set arrives as an empty one.
        if (values == null || values.isEmpty()) return 0;
        int bits = 0;
        for (E e : values) {
            // Bit i marks the constant with ordinal i. For example, a set holding ordinals 0 and 2
            // gives 1 | 4 = 5. Ordinals at or beyond size are skipped.
            if (e.ordinal() < size) bits |= 1 << e.ordinal();
        }
        return bits;
    }

    private static <E extends Enum<E>> Set<E> fromBitmask(int bits, Class<E> clazz) {
        EnumSet<E> set = EnumSet.noneOf(clazz);
        E[] all = clazz.getEnumConstants();
        // Constants are checked in ordinal order, so 5 yields ordinals 0 and 2. Bits past the last
        // constant are ignored.
        for (int i = 0; i < all.length; i++) {
            if ((bits & (1 << i)) != 0) set.add(all[i]);
        }
        return set;
    }

    private static void writeNullableUtf(class_9129 buf, String value) {
        // A boolean presence flag precedes the string, so null survives the round trip.
        // readNullableUtf reads the flag before deciding whether a string follows.
        buf.method_52964(value != null);
        if (value != null) {
            buf.method_10814(value);
        }
    }

    private static String readNullableUtf(class_9129 buf) {
        return buf.readBoolean() ? buf.method_19772() : null;
    }

    /**
     * Only the client side forwards the packet; on any other side it is ignored.
     */
    public static void handle(PacketContext<OverlayShowPacket> ctx) {
        if (Side.CLIENT.equals(ctx.side())) {
            JourneymapClient.getInstance().getPacketHandler().onOverlayShow(ctx.message());
        }
    }

}
