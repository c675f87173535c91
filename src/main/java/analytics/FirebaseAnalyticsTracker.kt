/*
 * Forwards the app's tracking calls to Firebase Analytics. Events go to logEvent with their typed
 * parameters converted into a Bundle, and screens are logged as the standard screen-view event
 * carrying the screen name. User properties and the user ID are passed straight through to
 * Firebase.
 */
package analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.Event
import app.analytics.EventValue
import app.analytics.Tracker
import app.analytics.UserProperty
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Implementation of [Tracker] interface for Firebase Analytics.
 */
class FirebaseAnalyticsTracker(
    private val fb: FirebaseAnalytics
) : Tracker {

    override fun trackEvent(event: Event) {
        // empty parameters are logged without a bundle
        fb.logEvent(event.name, event.parameters.takeIf { it.isNotEmpty() }?.toBundle())
    }

    override fun trackScreen(screen: String) {
        fb.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(
            FirebaseAnalytics.Param.SCREEN_NAME to screen
        ))
    }

    override fun trackUserProperty(property: UserProperty) {
        fb.setUserProperty(property.key, property.value)
    }

    override fun setUserId(userId: String?) {
        fb.setUserId(userId)
    }

    /**
     * Converts each typed value recursively: for example Integer(5) under key "qty" becomes
     * putLong("qty", 5), a Parameters value becomes a nested Bundle, and an Array becomes a
     * Parcelable array with one Bundle per element. The Bundle is pre-sized to the map's entry
     * count.
     */
    private fun Map<String, EventValue<*>>.toBundle(): Bundle {
        val bundle = Bundle(size)
        entries.forEach { (key, value) ->
            when (value) {
                is EventValue.Decimal -> bundle.putDouble(key, value.value)
                is EventValue.Integer -> bundle.putLong(key, value.value)
                is EventValue.String -> bundle.putString(key, value.value)
                is EventValue.Parameters -> bundle.putBundle(key, value.value.toBundle())
                is EventValue.Array -> bundle.putParcelableArray(key, value.value.map {
                    it.value.toBundle()
                }.toTypedArray())
                else -> { /* other values are not put into the bundle */
                }
            }
        }
        return bundle
    }
}
