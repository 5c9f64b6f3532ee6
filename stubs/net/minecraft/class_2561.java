// Stand-in for Minecraft's Component: a translation key or a literal, with arguments and a style.
package net.minecraft;

public class class_2561 {
    protected final String text;
    protected final boolean translatable;
    protected final Object[] args;
    protected final class_2583 style;

    protected class_2561(String text, boolean translatable, Object[] args, class_2583 style) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
        this.style = style;
    }

    /** Translatable. */
    public static class_5250 method_43471(String key) {
        return new class_5250(key, true, new Object[0], class_2583.field_24360);
    }

    /** Literal. */
    public static class_5250 method_43470(String text) {
        return new class_5250(text, false, new Object[0], class_2583.field_24360);
    }

    /** Copy. */
    public class_5250 method_27661() {
        return new class_5250(text, translatable, args, style);
    }

    public String getString() {
        return translatable ? class_1074.method_4662(text, args) : text;
    }

    /**
     * Gives the resolved text, where Minecraft's components print their contents and style
     * instead.
     */
    @Override
    public String toString() {
        return getString();
    }
}
