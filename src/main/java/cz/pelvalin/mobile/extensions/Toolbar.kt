package cz.pelvalin.mobile.extensions

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import resources.DrawableResources

fun Toolbar.setupWithNavController(
    controller: NavController,
    navigationIconResId: Int = DrawableResources.navigationIcon,
) {
    val appBarConfiguration = AppBarConfiguration.Builder(controller.graph)
        .setOpenableLayout(null)
        .setFallbackOnNavigateUpListener { false }
        .build()

    NavigationUI.setupWithNavController(this, controller, appBarConfiguration)
    // This is called after NavigationUI setup, which may set its own icon, so this icon is applied
    // last.
    setNavigationIcon(navigationIconResId)
}
