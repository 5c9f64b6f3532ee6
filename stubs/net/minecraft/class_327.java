// Stand-in for Minecraft's Font: every character is 6 pixels wide.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text.length() * 6;
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }
}
