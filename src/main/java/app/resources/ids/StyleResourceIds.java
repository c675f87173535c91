/*
 * One int constant, inlined at compile time into every class that reads it.
 */
package app.resources.ids;

public final class StyleResourceIds {
    public static final int resourceId = 2132148585;
}
