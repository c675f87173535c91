/*
 * Contract for handling a push data map, plus helpers that read the url and message id from an
 * Intent's extras and check that a map has the reserved keys.
 */
package pushnotifications

import android.content.Context
import android.content.Intent

/**
 * Handles push message data
 */
interface PushMessageHandler {

    fun handleMessage(context: Context, data: Map<String, String>)

    companion object {

        /**
         * Keys that need to be present in data
         */
        private val reservedKeys = listOf("title", "body", "type")

        fun getUrl(intent: Intent): String? {
            return intent.extras?.getString("url")
        }

        fun hasMessageId(intent: Intent): Boolean {
            return !intent.extras?.getString("google.message_id").isNullOrBlank()
        }

        // Returns false as soon as title, body or type is missing; a key with an empty value still
        // passes.
        fun containsAllReservedKeys(data: Map<String, String>): Boolean {
            reservedKeys.forEach { if (!data.containsKey(it)) return false }
            return true
        }
    }
}
