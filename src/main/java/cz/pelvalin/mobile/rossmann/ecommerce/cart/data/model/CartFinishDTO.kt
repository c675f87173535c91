/*
 * Carries the payment return URL as a serializable value.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CartFinishDTO(
    val paymentReturnUrl: String,
)
