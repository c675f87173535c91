/*
 * Serializable wrapper holding a single required paymentReturnUrl string.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.Serializable

@Serializable
data class CartFinishDTO(
    val paymentReturnUrl: String,
)
