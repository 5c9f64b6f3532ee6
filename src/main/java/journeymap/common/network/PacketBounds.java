package journeymap.common.network;

/**
 * Checks counts read from the network before anything is sized by them.
 */
public final class PacketBounds {

    private PacketBounds() {
    }

    /**
     * Returns n when it lies between 0 and max inclusive, else throws naming what was counted.
     */
    public static int validateSize(int n, int max, String what) {
        // Negative counts are refused too, e.g. (5, 4, "waypoint") throws "waypoint count 5 is
        // outside 0..4".
        if (n < 0 || n > max) {
            throw new IllegalArgumentException(what + " count " + n + " is outside 0.." + max);
        }
        return n;
    }
}
