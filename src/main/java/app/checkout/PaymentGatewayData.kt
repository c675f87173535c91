package app.checkout

import cz.pelvalin.mobile.rossmann.orders.model.PaymentInstrument

/**
 * Data class for payment gateway information
 */
data class PaymentGatewayData(
    val orderId: String,
    val gatewayUri: UriString,
    val instrument: PaymentInstrument
)
