/*
 * Product detail data decoded with kotlinx.serialization, extending ProductDTO with optional text
 * fields and attribute groups.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.products.data.model

import kotlinx.serialization.Serializable

/**
 * Defaults let decoding succeed when keys are absent: missing text fields become null, and missing
 * attrGroups becomes an empty list.
 */
@Serializable
internal data class ProductDetailDTO(
    val article: String? = null,
    val description: String? = null,
    val descriptionContent: String? = null,
    val descriptionHandling: String? = null,
    val descriptionAlt: String? = null,
    val attrGroups: List<AttrGroupDTO> = emptyList()
) : ProductDTO()
