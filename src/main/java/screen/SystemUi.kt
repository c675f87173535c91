package screen

import android.app.Activity
import android.view.WindowManager

/**
 * Full screen brightness while a code is shown for scanning: acquire raises the window's
 * brightness to the maximum, release gives it back to the system setting.
 */
object SystemUi {
    fun acquire(activity: Activity) = setBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL)

    fun release(activity: Activity) = setBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)

    private fun setBrightness(activity: Activity, brightness: Float) {
        val window = activity.window
        window.attributes = window.attributes.apply { screenBrightness = brightness }
    }
}
