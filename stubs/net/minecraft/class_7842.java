// Stand-in for Minecraft's StringWidget: one line of text, as wide as the text.
package net.minecraft;

public class class_7842 extends class_339 {

    public class_7842(class_2561 message, class_327 font) {
        super(0, 0, font.method_27525(message), font.field_2000, message);
        field_22763 = false;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_51439(class_310.method_1551().field_1772, method_25369(), x, y, 0xFFFFFFFF, true);
    }
}
