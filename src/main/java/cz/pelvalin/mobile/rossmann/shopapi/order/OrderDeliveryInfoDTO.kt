/*
 * Serializable record pairing an order's delivery service with an optional store, which defaults
 * to null when the input omits it.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import cz.pelvalin.flow.eef.client.store.StoreInfoDTO
import kotlinx.serialization.Serializable
import producer.ProductInfoDTO

@Serializable
data class OrderDeliveryInfoDTO(
    val service: ProductInfoDTO,
    val store: StoreInfoDTO? = null,
)
