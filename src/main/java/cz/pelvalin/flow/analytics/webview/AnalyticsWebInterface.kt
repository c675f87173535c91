/*
 * Receives analytics events from JavaScript running in a WebView and forwards them to
 * AnalyticsHub. logEvent parses the JSON parameter string and hands it to putJson, which maps each
 * key by its runtime type onto the EventBuilder from buildEvent. Nested objects recurse through
 * toParameters into separate parameter values, so the structure is kept at any depth.
 */
package cz.pelvalin.flow.analytics.webview

import android.webkit.JavascriptInterface
import app.analytics.AnalyticsHub
import app.analytics.EventBuilder
import app.analytics.EventValue.Parameters as ParametersValue
import cz.pelvalin.flow.analytics.buildEvent
import org.json.JSONArray
import org.json.JSONObject

class AnalyticsWebInterface {

    companion object {
    }

    private fun toParameters(jsonObject: JSONObject): ParametersValue {
        // Builds a standalone nested parameter set by running putJson against a fresh builder
        // receiver, which is how nested objects recurse.
        return ParametersValue {
            putJson(jsonObject)
        }
    }

    // Copies the supported JSON values into the builder; other value types are skipped
    private fun EventBuilder.putJson(jsonObject: JSONObject) {
        jsonObject.keys().forEach { key ->
            when (val value = jsonObject.opt(key)) {
                is Long -> putLong(key, value)

                is Int -> putInt(key, value)

                is Double -> putDouble(key, value)

                is Float -> putFloat(key, value)

                is String -> putString(key, value)

                is Boolean -> putInt(key, if (value) 1 else 0)

                is JSONObject -> toParameters(value).let {
                    putParameters(
                        key,
                        it
                    )
                }

                is JSONArray -> {
                    // Only object elements are kept
                    val list = ArrayList<ParametersValue>()
                    for (index in 0..<value.length()) {
                        val element = value.opt(index)
                        if (element is JSONObject) {
                            list.add(toParameters(element))
                        }
                        putArray(key, list)
                    }
                }

                null -> return@forEach
            }
        }
    }

    /**
     * Page scripts can call this once the instance is added to a WebView with
     * addJavascriptInterface; WebView runs it on a background thread, not the main thread.
     */
    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String) {

        AnalyticsHub.trackEvent(buildEvent(name) {
            try {
                putJson(JSONObject(jsonParams))
            } catch (e: Exception) {
                // Malformed JSON leaves the event without parameters
            }
        })
    }
}
