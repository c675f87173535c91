/*
 * Serializable order line holding a product, its quantity, unit and total prices, and optional
 * discounts.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import cz.pelvalin.mobile.rossmann.ecommerce.products.data.model.ProductDTO
import kotlinx.serialization.Serializable

/**
 * A missing discounts field decodes as an empty list, but an explicit null stays null.
 */
@Serializable
internal data class OrderItemDTO(
    val itemId: String,
    val product: ProductDTO,
    val quantity: Int,
    val unitPrice: PriceDTO,
    val priceTotal: PriceDTO,
    val discounts: List<DiscountDTO>? = emptyList()
)
