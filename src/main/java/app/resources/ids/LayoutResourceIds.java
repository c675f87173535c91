package app.resources.ids;

public final class LayoutResourceIds {
    /**
     * Compile-time constant, inlined by every class that references it.
     */
    public static final int resourceId = 2130968785;
}
