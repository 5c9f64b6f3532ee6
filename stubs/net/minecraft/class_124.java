// Stand-in for Minecraft's ChatFormatting: the colors and formats used here.
package net.minecraft;

public enum class_124 {
    field_1060(0x55FF55),
    field_1061(0xFF5555),
    field_1068(0xAAAAAA),
    field_1075(0x55FFFF),
    field_1078(0xFFFF55),
    field_1067(null),
    field_1073(null);

    private final Integer color;

    class_124(Integer color) {
        this.color = color;
    }

    /** The color, null for a format that is not one. */
    public Integer method_532() {
        return color;
    }
}
