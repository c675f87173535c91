/*
 * Holds an order's optional earned points and total discounts, each left null when its key is
 * missing from decoded input.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class OrderPropertiesDTO(
    val earnedPoints: Int? = null,
    val totalDiscounts: Float? = null
)
