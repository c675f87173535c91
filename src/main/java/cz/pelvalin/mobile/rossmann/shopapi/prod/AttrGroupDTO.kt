/*
 * Kotlinx-serializable group of attributes; a missing attributes field decodes as an empty list.
 */
package cz.pelvalin.mobile.rossmann.shopapi.prod

import kotlinx.serialization.Serializable

@Serializable
data class AttrGroupDTO(
    val attributes: List<AttributeDTO> = emptyList(),
)
