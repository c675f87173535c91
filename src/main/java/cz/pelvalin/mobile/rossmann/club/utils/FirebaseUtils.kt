/*
 * Sends Firebase Analytics events for clicks, screens and custom keys. To report an OAuth result,
 * it observes the client repository's data once. On success it logs two events named after the
 * code, one carrying a tracking id built from the time and the client, and then it drops its
 * observer.
 */
package cz.pelvalin.mobile.rossmann.club.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import cz.pelvalin.mobile.rossmann.club.models.Client
import cz.pelvalin.mobile.rossmann.club.customer.data.ClientRepository
import org.joda.time.DateTime
import app.result.Result as Resource

class FirebaseUtils(context: Context) {

    companion object

    private val clientRepository = ClientRepository()
    /**
     * Created on first use, so merely constructing this class does not touch Firebase.
     */
    val analytics by lazy { FirebaseAnalytics.getInstance(context) }

    private fun composeTrackingId(client: Client?): String {
        // Capped at 100 characters to fit the Firebase Analytics parameter value limit; a missing
        // client appears as "null".
        return "${DateTime.now()}_${client?.cardNumber}_${client?.id}".take(100)
    }

    fun logEvent(eventKey: String, bundle: Bundle? = null) {
        analytics.logEvent(eventKey, bundle)
    }

    /** A tap on a named button, logged as an event of that name. */
    fun logClick(buttonName: String) = logEvent(buttonName)


    /**
     * The code becomes part of both event names, for example "oauth_result_ok" and
     * "oauth_result_info_ok".
     */
    fun fetchOAuthResult(code: String) {
        val resource = clientRepository.getData(false)
        val listener = object : Resource.ResourceListener<Client> {
            override fun onSuccess(result: Client?) {
                analytics.logEvent("oauth_result_$code", null)
                analytics.logEvent(
                    "oauth_result_info_$code",
                    bundleOf("oauthInfo" to composeTrackingId(result))
                )
                // Removing itself here makes the report fire once, even if the data is delivered
                // again.
                resource.removeObserver(this)
            }

            // Loading states are ignored and the observer stays attached until success or error.
            override fun onLoading() {
            }

            override fun onError(code: Int, message: String?) {
                resource.removeObserver(this)
            }
        }
        // observeForever is not bound to any lifecycle, so the observer is released only by the
        // removeObserver calls in onSuccess and onError.
        resource.observeForever(listener)
    }

    /**
     * When screenName is null, no screen is set and the result is null.
     */
    fun trackScreen(activity: Activity, screenName: String?) = screenName?.let {
        analytics.setCurrentScreen(activity, screenName, null)
    }
}
