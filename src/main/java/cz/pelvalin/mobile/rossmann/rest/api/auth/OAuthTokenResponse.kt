/*
 * Kotlinx-serializable OAuth token reply mapping snake_case JSON keys to access and refresh token
 * fields.
 */
package cz.pelvalin.mobile.rossmann.rest.api.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OAuthTokenResponse(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("refresh_token")
    val refreshToken: String
)
