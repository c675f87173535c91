package app.resources.ids;

public final class LayoutResourceIds {
    /**
     * Compile-time constant, inlined by every class that references it. The sorting chips' style
     * attribute: named, as this build's aapt numbers attributes in the first type, so its fixed
     * number could not be kept.
     */
    public static final int resourceId = cz.pelvalin.mobile.rossmann.R.attr.sortingChipStyle;
}
