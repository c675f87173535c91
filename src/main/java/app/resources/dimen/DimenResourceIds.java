/*
 * Holds one int constant, inlined into any class that reads it.
 */
package app.resources.dimen;

public final class DimenResourceIds {
    public static final int resourceId = 2131100330;
}
