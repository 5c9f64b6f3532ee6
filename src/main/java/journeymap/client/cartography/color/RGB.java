package journeymap.client.cartography.color;

public final class RGB {

    private RGB() {
    }

    /**
     * The color with its alpha byte set from an alpha between 0 and 1 (clamped).
     */
    public static int toArgb(int rgb, float alpha) {
        // Clamped, then scaled: 0.4 gives round(102.0) = 102 (0x66), and 1.5 gives 255. Any alpha
        // bits in rgb are dropped.
        int a = Math.round(Math.max(0F, Math.min(1F, alpha)) * 255);
        return (a << 24) | (rgb & 0xFFFFFF);
    }

    /**
     * Mixes the color halfway toward the tint, channel by channel.
     */
    public static int tint(int rgb, int tint) {
        // Integer halves round down: 0x33 and 0xFF give (51 + 255) / 2 = 153. The result has no
        // alpha byte.
        int r = (((rgb >> 16) & 0xFF) + ((tint >> 16) & 0xFF)) / 2;
        int g = (((rgb >> 8) & 0xFF) + ((tint >> 8) & 0xFF)) / 2;
        int b = ((rgb & 0xFF) + (tint & 0xFF)) / 2;
        return (r << 16) | (g << 8) | b;
    }
}
