/*
 * An order with optional handover PIN, cart id and token, delivery time, item quantity and
 * tracking URLs, plus an invoice flag.
 */
package app.pricing

import cz.pelvalin.mobile.rossmann.orders.model.Order
import kotlinx.datetime.Instant as DateTime

data class OrderInfo(
    val order: Order,
    val handoverPin: String?,
    val cartId: String?,
    val cartAuthToken: String?,
    val deliveredTimeStamp: DateTime?,
    val itemsQuantity: Int?,
    val hasInvoice: Boolean,
    val trackUrls: List<String>?,
)
