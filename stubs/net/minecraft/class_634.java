// Stand-in for Minecraft's ClientPacketListener: keeps the chat lines and commands sent to the server.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_634 {
    public final List<String> sent = new ArrayList<>();

    /** Send chat. */
    public void method_45729(String message) {
        sent.add(message);
    }

    /** Send command, without its slash. */
    public void method_45730(String command) {
        sent.add("/" + command);
    }
}
