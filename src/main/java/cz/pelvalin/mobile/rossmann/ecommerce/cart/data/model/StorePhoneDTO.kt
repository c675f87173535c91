/*
 * Serializable holder for one phone string, required since it has no default.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StorePhoneDTO(
    val phone: String
)
