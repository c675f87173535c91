/*
 * Decides whether the Firebase token should be sent. The answer is true only when the settings
 * load successfully, the stored push flag is on, and the context reports notifications enabled.
 */
package cz.pelvalin.mobile.rossmann.notifications.domain

import android.content.Context
import resource.Resource
import firebasetoken.ShouldSendFirebaseToken
import notificationsdomain.GetNotificationsSettings
import notificationutils.areNotificationsEnabled

class ShouldSendFirebaseFirebaseTokenImpl(
    private val getNotificationsSettings: GetNotificationsSettings
) : ShouldSendFirebaseToken {

    override suspend fun invoke(context: Context): Boolean {

        val settings = getNotificationsSettings()
        if (settings is Resource.Success) {
            val allowNotifications = settings.data.pushNotifications
            val systemNotificationsEnabled =
                context.areNotificationsEnabled()

            return allowNotifications && systemNotificationsEnabled
        }

        // Error or exception results give false, even when they carry a payload.
        return false
    }
}
