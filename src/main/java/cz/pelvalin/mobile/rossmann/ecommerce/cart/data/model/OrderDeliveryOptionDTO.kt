/*
 * Serializable delivery choice for an order: the service, its price, and whether it can be
 * selected.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class OrderDeliveryOptionDTO(
    val selectable: Boolean,
    val service: DeliveryServiceDTO,
    val servicePrice: PriceDTO
)
