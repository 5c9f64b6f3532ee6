// Stand-in for Minecraft's Button, with its builder and on-press action.
package net.minecraft;

public class class_4185 extends class_339 {
    protected final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /** Builder. */
    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    /** On press. */
    public void method_25306() {
        onPress.onPress(this);
    }

    @Override
    public void method_25348(class_11909 click, boolean doubleClick) {
        method_25306();
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Draws a flat fill and a left-aligned label, while Minecraft's button draws its sprite
        // and centres the message, scrolling it when too wide.
        graphics.method_25294(x, y, x + width, y + height, field_22763 ? 0xFF404040 : 0xFF202020);
        graphics.method_51439(class_310.method_1551().field_1772, method_25369(), x + 4, y + (height - 8) / 2, 0xFFFFFFFF, true);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int width = 150;
        private class_7919 tooltip;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** Width. */
        public class_7840 method_46432(int width) {
            this.width = width;
            return this;
        }

        /** Tooltip. */
        public class_7840 method_46436(class_7919 tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        /** Build. */
        public class_4185 method_46431() {
            class_4185 button = new class_4185(0, 0, width, 20, message, onPress);
            button.method_47400(tooltip);
            return button;
        }
    }
}
