/*
 * Serializable body with one erpIds list, required when decoding since it has no default.
 */
package cz.pelvalin.mobile.rossmann.shopapi.prod

import kotlinx.serialization.Serializable

@Serializable data class ProductListingBodyDTO(
        val erpIds: List<String>
)
