/*
 * Serializable cart snapshot holding an optional order, delivery and payment options, and cart
 * messages.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * authToken is read from the JSON key currentAuthToken. possibleDeliveries has no default value,
 * so decoding fails if it is missing, while messages and the payment lists fall back to empty.
 */
@Serializable
data class CartDTO(
    val id: String,
    @SerialName("currentAuthToken")
    val authToken: String,
    val order: OrderDTO? = null,
    val possibleDeliveries: List<OrderDeliveryOptionDTO>,
    val messages: List<CartMessageDTO> = emptyList(),
    val possiblePayments: List<OrderPaymentInfoDTO> = emptyList(),
    val onlinePayments: List<OnlinePaymentDTO> = emptyList(),
)
