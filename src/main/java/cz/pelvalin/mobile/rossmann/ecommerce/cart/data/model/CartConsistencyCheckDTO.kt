/*
 * Serializable, mutable holder of current and desired state strings plus the regions to validate;
 * every field defaults to null.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class CartConsistencyCheckDTO(
    var currentState: String? = null,
    var desiredState: String? = null,
    var validateRegions: List<CartConsistencyRegion>? = null,
)
