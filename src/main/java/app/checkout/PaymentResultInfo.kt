package app.checkout

import cz.pelvalin.mobile.rossmann.orders.model.Order

/**
 * Data class containing payment result information
 */
data class PaymentResultInfo(
    val order: Order,
    val credentials: CartCredentials?,
)
