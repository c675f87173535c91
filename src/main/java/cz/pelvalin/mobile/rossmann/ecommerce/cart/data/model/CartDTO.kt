/*
 * Carries a serialized cart with its optional order, delivery and payment options and messages.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import cz.pelvalin.mobile.rossmann.ecommerce.payment.data.model.OnlinePaymentDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Among the lists only possibleDeliveries has no default, so decoding needs it present; authToken
 * maps to the JSON key currentAuthToken.
 */
@Serializable
internal data class CartDTO(
    val id: String,
    @SerialName("currentAuthToken")
    val authToken: String,
    val order: OrderDTO? = null,
    val possibleDeliveries: List<OrderDeliveryOptionDTO>,
    val messages: List<CartMessageDTO> = emptyList(),
    val possiblePayments: List<OrderPaymentInfoDTO> = emptyList(),
    val onlinePayments: List<OnlinePaymentDTO> = emptyList(),
)
