// Stand-in for Minecraft's ScreenRectangle.
package net.minecraft;

public record class_8030(int x, int y, int width, int height) {
}
