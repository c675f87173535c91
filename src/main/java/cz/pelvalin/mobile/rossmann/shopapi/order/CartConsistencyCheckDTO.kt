/*
 * Serializable body naming a current and desired cart state and the regions to validate; every
 * field is nullable and mutable, so an empty instance is valid.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.Serializable

@Serializable
data class CartConsistencyCheckDTO(
    var currentState: String? = null,
    var desiredState: String? = null,
    var validateRegions: List<CartConsistencyRegionDTO>? = null,
)
