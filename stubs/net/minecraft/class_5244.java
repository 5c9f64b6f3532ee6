// Stand-in for Minecraft's CommonComponents.
package net.minecraft;

public final class class_5244 {
    public static final class_2561 field_24335 = class_2561.method_43470("Cancel");

    private class_5244() {
    }
}
