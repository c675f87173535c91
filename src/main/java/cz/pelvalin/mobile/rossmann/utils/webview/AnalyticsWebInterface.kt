/*
 * Lets page scripts in a WebView send named events to Firebase Analytics. logEvent first turns the
 * JSON parameter string into a Bundle through bundleFromJson and then logs the event.
 */
package cz.pelvalin.mobile.rossmann.utils.webview

import android.os.Bundle
import android.webkit.JavascriptInterface

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AnalyticsWebInterface
constructor(private val analytics: FirebaseAnalytics) {

    private fun bundleFromJson(json: String): Bundle {
        if (json.isEmpty()) {
            return Bundle()
        }
        return try {
            val jsonParsed = JSONObject(json)
            val objects = jsonParsed.keys()
                    .asSequence()
                    .map { key -> key to jsonParsed.opt(key) }
                    .filter { (_, value) -> value !is JSONObject && value !is JSONArray && value != JSONObject.NULL }
                    .toList()
                    .toTypedArray()
            bundleOf(*objects)
        } catch (ex: JSONException) {
            Bundle()
        }
    }

    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String) {
        analytics.logEvent(name, bundleFromJson(jsonParams))
    }

    companion object
}
