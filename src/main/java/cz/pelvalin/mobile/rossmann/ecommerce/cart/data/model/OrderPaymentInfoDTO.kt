/*
 * Serializable order payment; an absent itemId becomes an empty string and an absent state becomes
 * UNSETTLED.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class OrderPaymentInfoDTO(
    val type: OrderPaymentType,
    val itemId: String = "",
    val state: OrderPaymentState = OrderPaymentState.UNSETTLED,
    val service: ProductInfoDTO
)
