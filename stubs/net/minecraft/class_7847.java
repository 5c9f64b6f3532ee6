// Stand-in for Minecraft's LayoutSettings: where a child sits in the room its cell gives it (0 start, 0.5 middle).
package net.minecraft;

public class class_7847 {
    float xAlign;
    float yAlign;

    /** Defaults. */
    public static class_7847 method_46481() {
        return new class_7847();
    }

    /** Align vertically middle. */
    public class_7847 method_46474() {
        yAlign = 0.5F;
        return this;
    }

    /** Align horizontally center. */
    public class_7847 method_46467() {
        xAlign = 0.5F;
        return this;
    }

    class_7847 copy() {
        class_7847 copy = new class_7847();
        copy.xAlign = xAlign;
        copy.yAlign = yAlign;
        return copy;
    }
}
