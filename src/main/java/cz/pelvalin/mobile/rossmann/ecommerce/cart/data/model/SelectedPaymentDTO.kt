/*
 * Serializable record holding only the identifier of the chosen payment service.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SelectedPaymentDTO(
    val serviceId: String,
)
