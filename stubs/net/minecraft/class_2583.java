// Stand-in for Minecraft's Style: a color, strike-through and formats.
package net.minecraft;

import java.util.EnumSet;
import java.util.Set;

public record class_2583(Integer color, boolean strikethrough, Set<class_124> formats) {
    public static final class_2583 field_24360 = new class_2583(null, false, Set.of());

    /** With color. */
    public class_2583 method_36139(int color) {
        return new class_2583(color, strikethrough, formats);
    }

    /** With strike-through. */
    public class_2583 method_36140(boolean strikethrough) {
        return new class_2583(color, strikethrough, formats);
    }

    /** With the formats applied; a color format sets the color. */
    public class_2583 method_27705(class_124... added) {
        Set<class_124> all = formats.isEmpty() ? EnumSet.noneOf(class_124.class) : EnumSet.copyOf(formats);
        Integer newColor = color;
        for (class_124 format : added) {
            if (format.method_532() != null) {
                newColor = format.method_532();
            } else {
                all.add(format);
            }
        }
        return new class_2583(newColor, strikethrough, all);
    }

    /** With the format applied. */
    public class_2583 method_27706(class_124 format) {
        return method_27705(format);
    }
}
