/*
 * Holds one product decoded with kotlinx.serialization. Fields with initializers take empty
 * strings, empty lists or null when the input omits them, so callers test list and identifier
 * fields for emptiness rather than null.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.products.data.model

import cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model.AvailabilityDTO
import cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model.PriceDTO
import kotlinx.serialization.Serializable

@Serializable
internal open class ProductDTO {
    val id: String = ""
    val erpId: String = ""
    var title: String? = null
    val tags: List<String> = emptyList()
    val labels: List<LabelDTO> = emptyList()
    val related: List<RelatedDTO> = emptyList()
    var titleAlt: String? = null
    val groupingIds: List<String> = emptyList()

    // Required in the serialized form; has no default value.
    lateinit var price: PriceDTO
    /**
     * Nullable, unlike price, so a product without availability data still decodes.
     */
    var availability: AvailabilityDTO? = null
    var properties: PropertiesDTO? = null
    val attachments: List<AttachmentsDTO> = emptyList()
    var type: ProductType? = null
    var perex: String? = null
    var producer: ProducerDTO? = null
    val categories: List<ProductCategoryDTO> = emptyList()
}
