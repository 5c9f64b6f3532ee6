// Stand-in for Minecraft's Player: where the host puts it.
package net.minecraft;

public class class_1657 {
    private final class_243 position;

    public class_1657(class_243 position) {
        this.position = position;
    }

    public class_243 method_73189() {
        return position;
    }
}
