/*
 * Serializable payload for changing marketing notifications; the flag defaults to null.
 */
package cz.pelvalin.mobile.rossmann.notifications.data

import kotlinx.serialization.Serializable

@Serializable
data class MarketingSettingsDTO(
    val marketingNotifications: Boolean? = null
)
