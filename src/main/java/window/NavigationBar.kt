package window

import android.app.Activity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Hides the system navigation bar of the activity's window (a swipe from the edge shows it for a while). */
fun Activity.hideNavigationBar() = WindowInsetsControllerCompat(window, window.decorView).run {
    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    hide(WindowInsetsCompat.Type.navigationBars())
}

/** Shows the system navigation bar of the activity's window again. */
fun Activity.showNavigationBar() = WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.navigationBars())
