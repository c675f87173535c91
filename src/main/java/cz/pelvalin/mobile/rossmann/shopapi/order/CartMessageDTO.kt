/*
 * Serializable cart message; every field defaults to null, so keys missing from the payload still
 * decode.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.Serializable

@Serializable
data class CartMessageDTO(
    val severity: CartMessageSeverityDTO? = null,
    val message: String? = null,
    val targetId: String? = null,
    val messageCode: String? = null,
)
