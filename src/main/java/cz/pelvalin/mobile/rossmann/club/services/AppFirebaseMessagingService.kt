package cz.pelvalin.mobile.rossmann.club.services

import app.analytics.AnalyticsHub
import app.storage.AppPreferences
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.club.CoreApp
import cz.pelvalin.mobile.rossmann.club.controllers.PushTokenController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pushnotifications.PushHandlerProvider

/**
 * Firebase Messaging Service implementation.
 *
 * - Passes the data payload of any push message to the handler provided by
 * [PushHandlerProvider] of the [CoreApp].
 * - If none is bound, nothing happens.
 * - In case of push notifications disabled, push is not proceeded further.
 * Otherwise the event of [notificationReceived] is fired.
 * - If a new token is received and the user is logged in, it is synchronized via [PushTokenController].
 */
class AppFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        // Launched in GlobalScope on the main dispatcher, so the sync is not bound to this
        // service's lifetime.
        GlobalScope.launch(Dispatchers.Main) {
            syncPushToken(token)
        }
    }

    private fun syncPushToken(token: String) {
        // Logged-out users are skipped.
        if (AppPreferences.isLoggedIn) PushTokenController().enqueuePostToken()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Check if notifications are enabled
        if (!AppPreferences.isNotificationsEnabled) return
        // Tracked before the handler lookup, so the event is counted even when no handler is
        // bound.
        notificationReceived()
        // Pass the payload to the bound handler
        val messageHandler = (applicationContext as CoreApp).pushHandlerProvider?.pushMessageHandler ?: return
        messageHandler.handleMessage(applicationContext, remoteMessage.data)
    }

    private fun notificationReceived() {
        AnalyticsHub.trackEvent(Events.Application.notificationReceived())
    }
}
