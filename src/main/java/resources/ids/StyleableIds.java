/*
 * Each index constant is 0, the position of the single entry in its attrs array. orientationAttrs
 * and gravityAttrs hold the same id.
 */
package resources.ids;

public final class StyleableIds {

    /* Styleable Attr Indexes */

    public static final int orientationId = 0;

    public static final int gravityId = 0;

    public static final int paddingId = 0;

    /* Styleable Attrs */

    public static final int[] orientationAttrs = new int[]{16842755};

    public static final int[] gravityAttrs = new int[]{16842755};

    public static final int[] paddingAttrs = new int[]{2130968949};
}
