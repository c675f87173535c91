/*
 * Context helpers: one resolves a drawable against a theme built from a given style, and the other
 * fires a one-shot vibration through whichever API the platform level supports.
 */
package app.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat

inline fun Context.loadThemedDrawable(@DrawableRes iconRes: Int, @StyleRes styleRes: Int): Drawable? {
    // Wrapping this context applies styleRes, so theme attributes referenced by the drawable
    // resolve against that style; the result stays nullable, as ResourcesCompat returns it.
    val contextThemeWrapper = ContextThemeWrapper(this, styleRes)
    return ResourcesCompat.getDrawable(resources, iconRes, contextThemeWrapper.theme)
}

fun Context.vibrate(duration: Long) {
    val vibrator = this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // VibrationEffect exists only from API 26 (O), so older devices fall back to the deprecated
    // call that takes a duration alone.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION") // if users is API<26, then suppress the deprecation
        vibrator.vibrate(duration)
    }
}
