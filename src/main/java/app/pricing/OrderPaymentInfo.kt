/*
 * One payment entry for an order, with its id and service id, an optional type and instrument, and
 * a required state.
 */
package app.pricing

import cz.pelvalin.mobile.rossmann.orders.model.OrderPaymentState
import cz.pelvalin.mobile.rossmann.orders.model.OrderPaymentType
import cz.pelvalin.mobile.rossmann.orders.model.PaymentInstrument

data class OrderPaymentInfo(
        val id: String,
        val serviceId: String,
        val type: OrderPaymentType?,
        val state: OrderPaymentState,
        val paymentInstrument: PaymentInstrument?,
)
