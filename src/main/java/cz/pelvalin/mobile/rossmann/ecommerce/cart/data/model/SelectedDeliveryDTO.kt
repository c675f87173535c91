/*
 * Serializable choice of a delivery service; storeId is optional and defaults to null.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SelectedDeliveryDTO(
    val serviceId: String,
    val storeId: String? = null
)
