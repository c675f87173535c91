/*
 * Serializable record of a Firebase token, a nullable device ID and a push-notification flag.
 */
package cz.pelvalin.mobile.rossmann.rest.api.data

import kotlinx.serialization.Serializable

@Serializable
data class CardNumberRequestDTO(
    val firebaseToken: String,
    val deviceId: String?,
    val pushNotifications: Boolean
)
