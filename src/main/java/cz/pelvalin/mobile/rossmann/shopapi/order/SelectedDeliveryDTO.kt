/*
 * Names one chosen delivery service, with an optional store id defaulting to null.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.Serializable

@Serializable
data class SelectedDeliveryDTO(
    val serviceId: String,
    val storeId: String? = null,
)
