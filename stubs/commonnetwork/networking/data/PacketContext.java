// Stand-in for the network library's PacketContext: a received message and the side handling it.
package commonnetwork.networking.data;

public record PacketContext<T>(T message, Side side) {
}
