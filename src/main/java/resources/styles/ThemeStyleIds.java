/*
 * Holds one fixed int style id constant, referenced by name as styleId.
 */
package resources.styles;

public final class ThemeStyleIds {

    public static final int styleId = 2132148532;
}
