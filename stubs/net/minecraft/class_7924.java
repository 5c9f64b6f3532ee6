// Stand-in for Minecraft's Registries: the registry keys used here.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_1937> field_41223 = class_5321.root(class_2960.method_60654("dimension"));

    private class_7924() {
    }
}
