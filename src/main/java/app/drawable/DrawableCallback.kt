/*
 * Receives notice when a Drawable is shown, hidden or changed.
 */
package app.drawable

import android.graphics.drawable.Drawable

interface DrawableCallback {
    fun onDrawableShown(drawable: Drawable)
    fun onDrawableHidden(drawable: Drawable)
    fun onDrawableChanged(drawable: Drawable)
}
