/*
 * Four int constants, each inlined at compile time into every class that reads them.
 */
package app.resources.ids;

public final class StringResourceIds {
    public static final int stringResourceA = 2131886086;
    public static final int stringResourceB = 2131886097;
    public static final int stringResourceC = 2131886098;
    public static final int stringResourceD = 2131886100;
}
