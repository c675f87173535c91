/*
 * Extends ProductDTO with an optional article, description texts and attribute groups.
 */
package cz.pelvalin.mobile.rossmann.shopapi.prod

import kotlinx.serialization.Serializable

/**
 * Defaults let absent JSON keys decode as null or an empty list.
 */
@Serializable
data class ProductDetailDTO(
        val article: String? = null,
        val description: String? = null,
        val descriptionContent: String? = null,
        val descriptionHandling: String? = null,
        val descriptionAlt: String? = null,
        val attrGroups: List<AttrGroupDTO> = emptyList()
) : ProductDTO()
