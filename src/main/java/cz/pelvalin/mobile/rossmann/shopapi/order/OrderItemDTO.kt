/*
 * Serializable line of an order holding the product, ordered and delivered quantities, unit and
 * total prices, applied discounts and extra parameters.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import cz.pelvalin.mobile.rossmann.shopapi.prod.ProductDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.dto2.JsonObjectWrapper
import app.price.Price

/**
 * Omitted optional fields take their defaults: discounts becomes an empty list unless sent as an
 * explicit null, and parameterMapDTO reads from the JSON key "parameters".
 */
@Serializable
data class OrderItemDTO(
    val itemId: String,
    val product: ProductDTO,
    val quantity: Int,
    val quantityDelivered: Int? = null,
    val unitPrice: Price,
    val priceTotal: Price,
    val discounts: List<AppliedDiscountDTO>? = emptyList(),
    @SerialName("parameters")
    val parameterMapDTO: JsonObjectWrapper? = null,
)
