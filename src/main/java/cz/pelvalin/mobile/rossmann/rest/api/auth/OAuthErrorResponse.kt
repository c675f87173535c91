/*
 * Decodes the token endpoint's JSON error body; absent fields default to null, so the
 * clientMessage passed on may be null.
 */
package cz.pelvalin.mobile.rossmann.rest.api.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OAuthErrorResponse(
    @SerialName("error")
    val error: String? = null,
    @SerialName("error_description")
    val errorDescription: String? = null,
    @SerialName("client_message")
    val clientMessage: String? = null,
)
