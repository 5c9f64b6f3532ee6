// Stand-in for Minecraft's Player: where the host puts it, and its connection.
package net.minecraft;

public class class_1657 {
    private final class_243 position;
    public final class_634 field_3944 = new class_634();

    public class_1657(class_243 position) {
        this.position = position;
    }

    public class_243 method_73189() {
        return position;
    }
}
