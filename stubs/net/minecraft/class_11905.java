// Stand-in for Minecraft's CharacterEvent.
package net.minecraft;

public record class_11905(int codepoint) {
}
