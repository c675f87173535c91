/*
 * Builds a Firebase Analytics backed tracker from a context, and installAnalytics hands that
 * tracker to the hub through setTracker.
 */
package analytics

import android.content.Context
import app.analytics.AnalyticsHub
import app.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics

fun AnalyticsHub.installAnalytics(context: Context) {
    setTracker(createTracker(context))
}

// create a tracker to use with the hub
fun createTracker(context: Context): Tracker {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    return FirebaseAnalyticsTracker(firebaseAnalytics)
}
