package image.transition

import android.graphics.drawable.Drawable
import coil.target.Target

/**
 * A [Target] that exposes a [drawable].
 */
interface TransitionTarget : Target {

    /**
     * Crossfade uses this as its start image, and it may be null.
     */
    val drawable: Drawable?
}
