/*
 * Holds one extra layout resource ID, set in a static initializer.
 */
package app.ids2;

public final class LayoutIds extends cz.pelvalin.mobile.rossmann.R.layout {
   public static final int layoutId;

   static {
      layoutId = 2131624008;
   }
}
