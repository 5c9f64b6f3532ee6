// Stand-in for Minecraft's KeyEvent.
package net.minecraft;

public record class_11908(int key) {
}
