package journeymap.client;

import net.minecraft.class_1074;

public final class Constants {

    private Constants() {
    }

    /**
     * The English string for a language key, with its arguments filled in.
     */
    public static String getString(String key, Object... args) {
        // The arguments are passed through unchanged and in order.
        return class_1074.method_4662(key, args);
    }
}
