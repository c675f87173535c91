/*
 * Holds two fixed int id constants, named for small and large icons.
 */
package resources.dimens;

public final class IconDimenIds {

    public static final int iconSmall = 2131165335;

    public static final int iconLarge = 2131165336;
}
