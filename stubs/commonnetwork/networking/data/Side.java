// Stand-in for the network library's Side: which end of the connection handles a packet.
package commonnetwork.networking.data;

public enum Side {
    CLIENT,
    SERVER
}
