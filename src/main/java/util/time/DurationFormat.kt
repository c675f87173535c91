/*
 * Formats a duration in seconds as whole minutes and zero-padded seconds; for example, 125.7 gives
 * 2:05.
 */
package util.time

import android.annotation.SuppressLint

object DurationFormat {

    @JvmStatic
    @SuppressLint("DefaultLocale")
    fun formatSeconds(duration: Float): String {
        val minutes = duration / 60
        val secondsLeft = duration % 60

        return String.format("%d:%02d", minutes.toInt(), secondsLeft.toInt())
    }
}
