/*
 * Serializable discount: a missing description or discountUsed gets an empty string or zero, while
 * parameters must always be present.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DiscountDTO(
    val description: String? = "",
    val discountUsed: Float? = 0f,
    val parameters: Parameters,
)
