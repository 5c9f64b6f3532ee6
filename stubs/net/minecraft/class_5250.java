// Stand-in for Minecraft's MutableComponent.
package net.minecraft;

public class class_5250 extends class_2561 {

    class_5250(String text, boolean translatable, Object[] args, class_2583 style) {
        super(text, translatable, args, style);
    }

    /** With the formats added to its style. */
    public class_5250 method_27695(class_124... formats) {
        return new class_5250(text, translatable, args, style.method_27705(formats));
    }

    /** With the style. */
    public class_5250 method_27696(class_2583 style) {
        return new class_5250(text, translatable, args, style);
    }
}
