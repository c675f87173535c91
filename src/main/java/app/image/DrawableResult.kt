/*
 * Pairs a drawable with a flag for whether it came from cache. Equality and hashing cover both
 * fields, and the drawables are compared with their own equals.
 */
package app.image

import android.graphics.drawable.Drawable

class DrawableResult(
    val drawable: Drawable,
    val cacheHit: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawableResult &&
            drawable == other.drawable &&
            cacheHit == other.cacheHit
    }

    override fun hashCode(): Int {
        return drawable.hashCode() * 31 + cacheHit.hashCode()
    }
}
