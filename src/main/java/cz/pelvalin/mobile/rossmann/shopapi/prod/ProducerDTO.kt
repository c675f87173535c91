package cz.pelvalin.mobile.rossmann.shopapi.prod

import cz.pelvalin.mobile.rossmann.shopapi.binary.AttachmentsDTO
import kotlinx.serialization.Serializable

/**
 * Producer
 *
 * @property id internal identifier
 * @property erpId from ERP
 * @property title producer title
 * @property attachments attached data list
 */
@Serializable
data class ProducerDTO(
    val id: String,
    val erpId: String,
    val title: String,
    val attachments: List<AttachmentsDTO> = listOf()
)
