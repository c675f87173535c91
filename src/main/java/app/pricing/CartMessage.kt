/*
 * One cart message with severity and text, plus an optional target and code.
 */
package app.pricing

import cz.pelvalin.mobile.rossmann.orders.model.CartMessageSeverity

data class CartMessage(
    val severity: CartMessageSeverity,
    val message: String,
    val targetId: String?,
    val messageCode: String?,
)
