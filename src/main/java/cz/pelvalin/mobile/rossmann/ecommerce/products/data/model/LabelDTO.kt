/*
 * Serializable label whose id, type, title and properties are required; attachments default to
 * empty when absent.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.products.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class LabelDTO(
    val id: String,
    private val type: String,
    val title: String,
    val properties: LabelPropsDTO,
    val attachments: List<AttachmentsDTO> = emptyList()
)
