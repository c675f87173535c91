/*
 * Serializable pair of access and refresh tokens, read from and written to the JSON keys
 * access_token and refresh_token.
 */
package cz.pelvalin.mobile.rossmann.rest.api.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthTokensDTO(
    @SerialName("access_token")
    val accessToken: String,
    @SerialName("refresh_token")
    val refreshToken: String
)
