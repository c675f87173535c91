package cz.pelvalin.mobile.rossmann.shopapi.prod

import cz.pelvalin.mobile.rossmann.shopapi.binary.AttachmentsDTO
import cz.pelvalin.mobile.rossmann.shopapi.common.ParameterMapDTO
import kotlinx.serialization.Serializable

/**
 * Product category DTO
 *
 * @property id internal id
 * @property erpId external erp id
 * @property title user readable name
 * @property attachments category attachments
 * @property properties category parameters
 */
@Serializable
data class ProductCategoryDTO(
    val id: String = "",
    val erpId: String = "",
    val title: String = "",
    val attachments: List<AttachmentsDTO>? = null,
    val properties: ParameterMapDTO? = null
)
