/*
 * Gives the drawable resource R.drawable.ic_menu as the menu icon.
 */
package icons

import cz.pelvalin.mobile.rossmann.R

object NavigationDefaults {
    val menuIcon = R.drawable.ic_menu
}
