/*
 * Subscribes the device to, or unsubscribes it from, each fixed Firebase topic in the list; the
 * returned Tasks are ignored.
 */
package pushnotifications

import com.google.firebase.messaging.FirebaseMessaging

class FirebaseTopicManager {

    companion object {
        private const val TOPIC_ANDROID_MAIN = "android_main"
        private val topics = listOf(TOPIC_ANDROID_MAIN)
    }

    fun subscribeToTopics() {
        topics.forEach { topic -> FirebaseMessaging.getInstance().subscribeToTopic(topic) }
    }

    fun unsubscribeFromTopics() {
        topics.forEach { topic -> FirebaseMessaging.getInstance().unsubscribeFromTopic(topic) }
    }
}
