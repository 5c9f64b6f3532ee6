// Stand-in for Minecraft's client (Minecraft): the window, buffers, game dir, player and level the host sets up.
package net.minecraft;

import java.io.File;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    private final class_4599 renderBuffers = new class_4599();
    private final class_1041 window = new class_1041();
    public File field_1697 = new File("run");
    public class_1657 field_1724;
    public class_1937 field_1687;
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_4599 method_22940() {
        return renderBuffers;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Set screen: opens it at the GUI size, or none. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(window.method_4486(), window.method_4502());
        }
    }

    /** The stand-in has one thread, so the task runs at once. */
    public void execute(Runnable task) {
        task.run();
    }
}
