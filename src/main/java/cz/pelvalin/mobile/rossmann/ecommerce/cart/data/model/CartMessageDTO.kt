/*
 * Carries one cart message; every field is nullable and defaults to null, so decoding accepts
 * absent keys.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import cz.pelvalin.mobile.rossmann.ecommerce.cart.domain.model.CartMessageSeverity
import kotlinx.serialization.Serializable

@Serializable
data class CartMessageDTO(
    val severity: CartMessageSeverity? = null,
    val message: String? = null,
    val targetId: String? = null,
    val messageCode: String? = null,
)
