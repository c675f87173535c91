/*
 * Wraps one nullable email string, serialized under the key email.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Email(
    @SerialName("email") val email: String? = null
)
