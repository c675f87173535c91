/*
 * Holds the access and refresh tokens decoded from a JSON token response, mapping snake_case keys.
 */
package cz.pelvalin.mobile.rossmann.rest.api.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OAuthResponse (
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("refresh_token")
    val refreshToken: String
)
