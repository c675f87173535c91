/*
 * Holds fixed int attribute id constants named for card elevation, radius and padding.
 */
package resources.dimens;

public final class DimenIds {

    /* Attributes */

    public static final int cardElevation = 2130968629;

    public static final int cardRadius = 2130969221;

    public static final int cardPadding = 2130969494;
}
