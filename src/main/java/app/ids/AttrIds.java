/*
 * Holds a four-entry int array, attrs, with constants 0 to 3 that name its positions. All of them
 * are assigned once in the static initializer.
 */
package app.ids;

public final class AttrIds {

    public static final int indexFirst;
    public static final int indexSecond;
    public static final int indexThird;
    public static final int indexFourth;
    public static final int[] attrs;

    static {
        indexFirst = 0;
        indexSecond = 1;
        indexThird = 2;
        indexFourth = 3;
        int[] inner = {2130968652, 2130969001, 2130969125, 2130969964};
        attrs = inner;
    }
}
