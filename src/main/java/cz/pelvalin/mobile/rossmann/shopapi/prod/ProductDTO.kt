/*
 * Serializable product record where every constructor parameter has a default, so decoding accepts
 * any subset of fields and fills the rest with empty strings, empty lists or null.
 */
package cz.pelvalin.mobile.rossmann.shopapi.prod

import app.dto.AvailabilityInfoDTO
import app.dto2.JsonObjectWrapper
import cz.pelvalin.flow.eef.client.enum_.ProductType
import app.price.Price
import kotlinx.serialization.Serializable
import label.LabelInfoDTO
import producer.ProdCategoryInfoDTO
import producer.ProducerInfoDTO
import attachment.Attachment

/**
 * Open class whose nullable fields are var, so title, titleAlt, price, availability, properties,
 * type, perex and producer can be set after construction, while the identifiers and lists stay
 * fixed.
 */
@Serializable
open class ProductDTO(
    val id: String = "",
    val erpId: String = "",
    var title: String? = null,
    val tags: List<String> = emptyList(),
    val labels: List<LabelInfoDTO> = emptyList(),
    val related: List<RelatedDTO> = emptyList(),
    var titleAlt: String? = null,
    val groupingIds: List<String> = emptyList(),
    var price: Price? = null,
    var availability: AvailabilityInfoDTO? = null,
    var properties: JsonObjectWrapper? = null,
    val attachments: List<Attachment> = emptyList(),
    var type: ProductType? = null,
    var perex: String? = null,
    var producer: ProducerInfoDTO? = null,
    val categories: List<ProdCategoryInfoDTO> = emptyList(),
)
