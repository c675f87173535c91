/*
 * Models one order as a kotlinx.serialization data class that gathers prices, items, discounts,
 * deliveries, addresses, contacts and payments from other DTO types.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import cz.pelvalin.mobile.rossmann.ecommerce.delivery.address.data.model.Email
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.address.data.model.Phone
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.address.data.model.UserAddress
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless id, items and deliveries are present. Every other property falls back to
 * its default (an empty list, zero or null) when the input omits it.
 */
@Serializable
internal data class OrderDTO(
    val id: String,
    val orderNumber: String = "",
    val priceSummary: PriceDTO? = null,
    val items: List<OrderItemDTO>,
    val currency: String? = null,
    val pricePayment: Float = 0f,
    val discounts: List<DiscountDTO> = listOf(),
    val deliveries: List<OrderDeliveryInfoDTO>,
    val deliveryAddress: UserAddress? = null,
    val billingAddress: UserAddress? = null,
    val userComment: String? = null,
    val phones: List<Phone>? = null,
    val emails: List<Email>? = null,
    val payments: List<OrderPaymentInfoDTO> = listOf(),
    val properties: OrderPropertiesDTO? = null,
)
