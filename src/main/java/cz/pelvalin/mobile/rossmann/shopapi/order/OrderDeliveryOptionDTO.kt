/*
 * Serializable delivery choice offered for an order: a service, its price, and a flag telling
 * whether it can be selected.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.Serializable
import app.price.Price
import producer.ProductInfoDTO

@Serializable
data class OrderDeliveryOptionDTO(
    val selectable: Boolean,
    val service: ProductInfoDTO,
    val servicePrice: Price,
)
