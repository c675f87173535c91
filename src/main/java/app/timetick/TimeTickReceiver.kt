/*
 * Forwards minute ticks and clock or time zone changes to the onTick callback; register it with
 * the filter from createIntentFilter and set onTick.
 */
package app.timetick

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class TimeTickReceiver : BroadcastReceiver() {
    var onTick: ((utcTimeOffsetInMillis: Long) -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action in timeActions && intent != null) {
            // Passes the current wall-clock time in milliseconds since the epoch; nothing happens
            // while onTick is null.
            onTick?.invoke(System.currentTimeMillis())
        }
    }

    companion object {
        private val timeActions = listOf(
            Intent.ACTION_TIME_TICK,
            Intent.ACTION_TIMEZONE_CHANGED,
            Intent.ACTION_TIME_CHANGED,
        )

        fun createIntentFilter(): IntentFilter {
            val filter = IntentFilter()

            timeActions.forEach {
                filter.addAction(it)
            }

            return filter
        }
    }

}
