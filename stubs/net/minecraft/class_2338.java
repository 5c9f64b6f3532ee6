// Stand-in for Minecraft's BlockPos.
package net.minecraft;

public record class_2338(int x, int y, int z) {

    /** To short string. */
    public String method_23854() {
        return x + ", " + y + ", " + z;
    }
}
