/*
 * Serializable producer record with a required title and attachments that default to an empty
 * list.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.products.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ProducerDTO(
    val title: String,
    val attachments: List<AttachmentsDTO> = listOf()
)
