package cz.pelvalin.mobile.rossmann.shopapi.prod

import po.Serializable2

/**
 * erpIds has no default and cannot be null, so every caller must supply it.
 */
@Serializable2 data class ProductListingBodyDTO(
        val erpIds: List<String>
)
