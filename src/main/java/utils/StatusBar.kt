package utils

import android.app.Activity
import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat

/** Status-bar set-up of full-screen activities (the popups): drawing under a transparent bar, the bar colour. */
object StatusBar {

    fun setTransparentStatusBar(activity: Activity, transparent: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, !transparent)
    }

    fun setStatusBarColor(@ColorInt color: Int, activity: Activity) {
        activity.window.statusBarColor = color
    }
}
