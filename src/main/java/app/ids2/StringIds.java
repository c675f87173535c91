/*
 * Holds one extra string resource ID, set in a static initializer.
 */
package app.ids2;

public final class StringIds extends cz.pelvalin.mobile.rossmann.R.string {
   public static final int resourceId;

   static {
      resourceId = 2132083135;
   }
}
