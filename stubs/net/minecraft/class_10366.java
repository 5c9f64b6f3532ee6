// Stand-in for Minecraft's ProjectionType.
package net.minecraft;

public enum class_10366 {
    field_54954
}
