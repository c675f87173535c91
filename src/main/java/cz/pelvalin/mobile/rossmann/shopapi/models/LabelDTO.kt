/*
 * Serializable label record carrying nested properties and a list of attachments.
 */
package cz.pelvalin.mobile.rossmann.shopapi.models

import cz.pelvalin.mobile.rossmann.shopapi.binary.AttachmentsDTO
import kotlinx.serialization.Serializable

/**
 * A missing erpId decodes as null, and missing attachments decode as an empty list.
 */
@Serializable
data class LabelDTO(
    val id: String,
    val erpId: String? = null,
    val type: String,
    val title: String,
    val properties: LabelPropsDTO,
    val attachments: List<AttachmentsDTO> = emptyList(),
)
