/*
 * Switches push notifications off only when the settings load successfully and push is currently
 * on, so no redundant switch call is made.
 */
package cz.pelvalin.mobile.rossmann.notifications.domain

import resource.Resource
import notificationsdomain.GetNotificationsSettings
import notificationsdomain.SwitchNotifications

class TurnOffPushNotifications(
    private val getNotificationsSettings: GetNotificationsSettings,
    private val switchNotifications: SwitchNotifications
) {

    suspend operator fun invoke() {
        val settings = getNotificationsSettings()
        // Failed loads are ignored silently, and nothing is switched.
        if (settings is Resource.Success) {
            if (settings.data.pushNotifications) {
                switchNotifications(false)
            }
        }
    }
}
