/*
 * Pairs one delivery service with an optional store; the store becomes null when omitted.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class OrderDeliveryInfoDTO(
    val service: DeliveryServiceDTO,
    val store: StoreInfoDTO? = null,
)
