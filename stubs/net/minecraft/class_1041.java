// Stand-in for Minecraft's Window: the GUI size and scale, which the host sets.
package net.minecraft;

public class class_1041 {
    private int guiWidth = 427;
    private int guiHeight = 240;
    private double guiScale = 2.0;

    public void setGuiSize(int guiWidth, int guiHeight, double guiScale) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
        this.guiScale = guiScale;
    }

    public int method_4486() {
        return guiWidth;
    }

    public int method_4502() {
        return guiHeight;
    }

    public double method_4495() {
        return guiScale;
    }
}
