/*
 * Holds one fixed int id constant, named emptyText.
 */
package resources.ids;

public final class TextIds {

    public static final int emptyText = 2131427946;
}
