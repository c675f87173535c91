/*
 * Request body that selects a delivery service, optionally tied to a store, wrapping that single
 * choice in a list.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SelectDeliveryDTO(
    private val selectedDeliveries: List<SelectedDeliveryDTO>,
) {
    constructor(serviceId: String, storeId: String?) : this(
        listOf(SelectedDeliveryDTO(serviceId, storeId))
    )
}
