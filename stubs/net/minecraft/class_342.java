// Stand-in for Minecraft's EditBox: one line of text that typed characters add to and backspace takes from.
package net.minecraft;

public class class_342 extends class_339 {
    public static final int KEY_BACKSPACE = 259;

    private String value = "";
    private boolean focused;

    public class_342(class_327 font, int width, int height, class_2561 message) {
        super(0, 0, width, height, message);
    }

    /** Set value. */
    public void method_1852(String value) {
        this.value = value;
    }

    /** Get value. */
    public String method_1882() {
        return value;
    }

    @Override
    public void method_25348(class_11909 click, boolean doubleClick) {
        focused = true;
    }

    @Override
    public boolean method_25400(class_11905 event) {
        if (focused) {
            // Appends at the end with no length limit, while Minecraft's edit box inserts at the
            // cursor and keeps to its maximum length, 32 by default.
            value += Character.toString(event.codepoint());
        }
        return focused;
    }

    @Override
    public boolean method_25404(class_11908 event) {
        if (focused && event.key() == KEY_BACKSPACE && !value.isEmpty()) {
            value = value.substring(0, value.length() - 1);
            return true;
        }
        return false;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_25294(x, y, x + width, y + height, 0xFF000000);
        graphics.method_51439(class_310.method_1551().field_1772, class_2561.method_43470(value), x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
    }
}
