/*
 * Serializable email record; both fields default to null when keys are absent.
 */
package cz.pelvalin.mobile.rossmann.shopapi.user

import kotlinx.serialization.Serializable

@Serializable
data class EmailAddressDTO(
    val itemId: String? = null,
    val email: String? = null
)
