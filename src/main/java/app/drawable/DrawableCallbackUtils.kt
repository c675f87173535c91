/*
 * Mirrors the three DrawableCallback events as functions taking the callback explicitly; none of
 * them forwards the call to that callback.
 */
package app.drawable

import android.graphics.drawable.Drawable

// No-op handlers for DrawableCallback events
object DrawableCallbackUtils {
    fun onDrawableShown(callback: DrawableCallback, drawable: Drawable) {
    }

    fun onDrawableHidden(callback: DrawableCallback, drawable: Drawable) {
    }

    fun onDrawableChanged(callback: DrawableCallback, drawable: Drawable) {
    }
}
