package cz.pelvalin.mobile.window

import android.app.Activity
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible

/**
 * Puts a video player into fullscreen: hides the system bars and the given views around the player,
 * and brings them back.
 */
class FullscreenController(
    private val player: View,
    private val activity: Activity,
    private vararg val views: View,
) {
    var isFullscreen: Boolean = false
        private set

    private val insets get() = WindowCompat.getInsetsController(activity.window, player)

    fun show() {
        isFullscreen = true
        views.forEach { it.isVisible = false }
        insets.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insets.hide(WindowInsetsCompat.Type.systemBars())
    }

    fun hide() {
        isFullscreen = false
        views.forEach { it.isVisible = true }
        showSystemUi()
    }

    fun showSystemUi() = insets.show(WindowInsetsCompat.Type.systemBars())
}
