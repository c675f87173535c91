/*
 * Binds a Toolbar to a NavController through NavigationUI, then keeps the chosen navigation icon
 * on it by setting that icon again after every destination change.
 */
package cz.pelvalin.mobile.extensions

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import java.lang.ref.WeakReference

import resources.DrawableResources

fun Toolbar.setupWithNavController(
    controller: NavController,
    navigationIconResId: Int = DrawableResources.navigationIcon,
) {
    // Uses no openable layout, and a fallback that reports navigate-up as not handled.
    val appBarConfiguration = AppBarConfiguration.Builder(controller.graph)
        .setOpenableLayout(null)
        .setFallbackOnNavigateUpListener { false }
        .build()

    NavigationUI.setupWithNavController(this, controller, appBarConfiguration)
    setNavigationIcon(navigationIconResId)
    // The toolbar is held weakly so the controller's listener does not keep it alive. Once the
    // toolbar is collected, the listener removes itself on the next destination change.
    val toolbarRef = WeakReference(this)
    controller.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?,
        ) {
            val toolbar = toolbarRef.get()
            if (toolbar == null) {
                controller.removeOnDestinationChangedListener(this)
            } else {
                toolbar.setNavigationIcon(navigationIconResId)
            }
        }
    })
}
