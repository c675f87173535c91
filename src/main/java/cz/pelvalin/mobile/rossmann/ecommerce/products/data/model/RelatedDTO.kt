package cz.pelvalin.mobile.rossmann.ecommerce.products.data.model

import kotlinx.serialization.Serializable

/**
 * Data wrapper for related products. It can be a product or a relation.
 */
@Serializable
internal data class RelatedDTO(
    val type: String,
    val entity: ProductDetailDTO? = null,
    val relation: RelationDTO? = null
)
