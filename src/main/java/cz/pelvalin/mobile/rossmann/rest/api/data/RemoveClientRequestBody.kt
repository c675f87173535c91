/*
 * Serializable request body holding one password string.
 */
package cz.pelvalin.mobile.rossmann.rest.api.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The private property still serializes, under the key oldPassword.
 */
@Serializable
data class RemoveClientRequestBody(
    @SerialName("oldPassword")
    private val oldPassword: String
)
