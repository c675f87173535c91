/*
 * Wraps one store phone number; phone has no default, so it is required.
 */
package cz.pelvalin.mobile.rossmann.shopapi.store

import kotlinx.serialization.Serializable

@Serializable
data class StorePhoneDTO(
    val phone: String
)
