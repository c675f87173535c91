package cz.pelvalin.mobile.rossmann.rest.api.data

import kotlinx.serialization.SerialName as c_2
import kotlinx.serialization.Serializable

/**
 * Private field, so only serialization reads it; no other code can.
 */
@Serializable
data class RemoveClientRequestBody(
    @c_2("oldPassword")
    private val oldPassword: String
)
