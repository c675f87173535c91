/*
 * Immutable cart snapshot holding an optional order plus the deliveries, payments, messages and
 * online payment offered with it.
 */
package app.pricing

import cz.pelvalin.mobile.rossmann.orders.model.Order
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption

data class Cart(
    val id: String,
    val authToken: String,
    val order: Order?,
    val possibleDeliveries: List<DeliveryOption>,
    val messages: List<CartMessage>,
    val possiblePayments: List<OrderPaymentInfo>,
    val onlinePayment: OnlinePayment?,
)
