/*
 * The client entrypoint and the one shared client object. onInitializeClient stores itself as the
 * instance, then builds the core and waypoint properties and the packet handler. It then registers
 * the show, remove and clear overlay packets, each with its codec and its handle method. Until
 * that call has run, getInstance and all three getters return null.
 */
package journeymap.client;

import commonnetwork.api.Network;

import journeymap.client.network.ClientPacketHandler;
import journeymap.client.properties.CoreProperties;
import journeymap.client.properties.WaypointProperties;
import journeymap.common.network.packets.OverlayClearPacket;
import journeymap.common.network.packets.OverlayRemovePacket;
import journeymap.common.network.packets.OverlayShowPacket;

import net.fabricmc.api.ClientModInitializer;

/**
 * The client entrypoint the loader calls (named in fabric.mod.json).
 */
public class JourneymapClient implements ClientModInitializer {
    /**
     * Set by onInitializeClient; if it is called again, the newer object replaces this one.
     */
    private static JourneymapClient instance;

    private ClientPacketHandler packetHandler;
    private CoreProperties coreProperties;
    private WaypointProperties waypointProperties;

    public static JourneymapClient getInstance() {
        return instance;
    }

    @Override
    public void onInitializeClient() {
        // instance is set before the properties and the handler are built, so their constructors
        // can already reach getInstance().
        instance = this;
        coreProperties = new CoreProperties();
        waypointProperties = new WaypointProperties();
        packetHandler = new ClientPacketHandler();
        Network.registerPacket(OverlayShowPacket.type(), OverlayShowPacket.class, OverlayShowPacket.STREAM_CODEC, OverlayShowPacket::handle);
        Network.registerPacket(OverlayRemovePacket.type(), OverlayRemovePacket.class, OverlayRemovePacket.STREAM_CODEC, OverlayRemovePacket::handle);
        Network.registerPacket(OverlayClearPacket.type(), OverlayClearPacket.class, OverlayClearPacket.STREAM_CODEC, OverlayClearPacket::handle);
    }

    public CoreProperties getCoreProperties() {
        return coreProperties;
    }

    public WaypointProperties getWaypointProperties() {
        return waypointProperties;
    }

    public ClientPacketHandler getPacketHandler() {
        return packetHandler;
    }
}
