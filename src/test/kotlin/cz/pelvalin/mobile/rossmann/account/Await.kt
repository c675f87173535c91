package cz.pelvalin.mobile.rossmann.account

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [live] publishes a value that [done] accepts (the stand-in answers on other threads). */
fun <T> await(live: LiveData<T>, done: (T) -> Boolean): T {
    val values = mutableListOf<T>()
    live.observeForever { values += it }
    val end = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        values.lastOrNull()?.takeIf(done)?.let { return it }
        Thread.sleep(50)
    }
    error("no result: $values")
}

/** Screens report to the analytics hub, which the Application sets up; tests give it a tracker that keeps nothing, or hands each event to [onEvent]. */
fun quietAnalytics(onEvent: (app.analytics.Event) -> Unit = {}) = app.analytics.AnalyticsHub.setTracker(object : app.analytics.Tracker {
    override fun trackEvent(event: app.analytics.Event) = onEvent(event)
    override fun trackScreen(screen: String) {}
    override fun trackUserProperty(property: app.analytics.UserProperty) {}
    override fun setUserId(userId: String?) {}
})
