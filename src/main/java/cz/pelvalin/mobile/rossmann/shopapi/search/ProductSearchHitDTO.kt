/*
 * Product variant of the sealed search hit, with a nullable type string and product entity.
 */
package cz.pelvalin.mobile.rossmann.shopapi.search

import cz.pelvalin.mobile.rossmann.shopapi.prod.ProductDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("PRODUCT")
data class ProductSearchHitDTO(
    val type: String?,
    val entity: ProductDTO?,
) : SearchHitDTO()
