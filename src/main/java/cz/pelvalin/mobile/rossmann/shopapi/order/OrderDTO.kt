/*
 * Holds one order, with its items, deliveries, payments, addresses and prices, for
 * kotlinx.serialization to decode or encode; the published timestamp is read and written as an
 * ISO-8601 instant.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import cz.pelvalin.mobile.rossmann.shopapi.common.FullAddressDTO
import app.price.Price
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant as DateTime
import kotlinx.datetime.serializers.InstantIso8601Serializer as DateTimeSerializer
import app.dto2.JsonObjectWrapper

/**
 * Only id, items and deliveries have no default, so input missing any of them fails to decode; any
 * other absent key takes its null, zero, empty string or empty list default.
 */
@Serializable
data class OrderDTO(
    val id: String,
    val erpState: String? = null,
    @Serializable(with = DateTimeSerializer::class) val published: DateTime? = null,
    val otherIds: List<OtherIdDTO>? = null,
    val orderNumber: String = "",
    val priceSummary: Price? = null,

    val items: List<OrderItemDTO>,

    val currency: String? = null,
    val pricePayment: Float = 0f,
    val discounts: List<AppliedDiscountDTO> = emptyList(),

    val deliveries: List<OrderDeliveryInfoDTO>,

    val deliveryAddress: FullAddressDTO? = null,
    val billingAddress: FullAddressDTO? = null,

    val userComment: String? = null,

    val phones: List<Phone>? = null,
    val emails: List<Email>? = null,

    val payments: List<OrderPaymentInfoDTO> = emptyList(),

    val properties: JsonObjectWrapper? = null,
    val tags: List<String>? = null

)
