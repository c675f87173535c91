package window

import android.app.Activity
import app.deeplink.createActionIntent

/** Asks the main screen to hide its bottom navigation (in-app action handled by ApplicationFragment). */
fun Activity.hideNavigationBar() = startActivity(createActionIntent("cz.pelvalin.mobile.rossmann.navigation_hide"))

/** Asks the main screen to show its bottom navigation again. */
fun Activity.showNavigationBar() = startActivity(createActionIntent("cz.pelvalin.mobile.rossmann.navigation_show"))
