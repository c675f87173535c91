/*
 * Exposes one int constant, themeStyle, which is assigned once in a static initializer.
 */
package app.ids;

public final class ThemeIds {

    public static final int themeStyle;
    static {
        themeStyle = 2132017152;
    }
}
