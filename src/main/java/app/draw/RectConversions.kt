/*
 * Converts an Android Rect to Bounds, passing left, top, right, bottom in order.
 */
package app.draw

import android.graphics.Rect
import app.geometry.Bounds

public fun Rect.toRect(): Bounds = Bounds(left, top, right, bottom)
