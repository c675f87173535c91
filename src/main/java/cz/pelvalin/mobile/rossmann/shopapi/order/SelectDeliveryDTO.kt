/*
 * Serializable request body carrying a list of selected deliveries.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.Serializable

@Serializable
data class SelectDeliveryDTO(val selectedDeliveries: List<SelectedDeliveryDTO>) {
    /**
     * Shortcut that builds a one-item list; storeId may be null.
     */
    constructor(serviceId: String, storeId: String?) : this(
        listOf(SelectedDeliveryDTO(serviceId, storeId))
    )
}
