/*
 * Serializable form of the push and marketing notification flags.
 */
package cz.pelvalin.mobile.rossmann.notifications.data

import kotlinx.serialization.Serializable

@Serializable
data class NotificationsSettingsDTO(
    val pushNotifications: Boolean,
    val marketingNotifications: Boolean
)
