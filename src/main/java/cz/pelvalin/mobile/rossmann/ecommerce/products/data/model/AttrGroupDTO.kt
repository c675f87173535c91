/*
 * Serializable attribute group. A missing attributes field decodes as empty.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.products.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class AttrGroupDTO(
    val attributes: List<AttributeDTO> = emptyList(),
)
