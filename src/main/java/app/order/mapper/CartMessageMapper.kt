/*
 * Converts a cart message DTO; a null severity becomes INFO, a null message an empty string, and
 * severity maps by enum name.
 */
package app.order.mapper

import app.pricing.CartMessage
import cz.pelvalin.mobile.rossmann.orders.model.CartMessageSeverity
import cz.pelvalin.mobile.rossmann.shopapi.order.CartMessageDTO

fun CartMessageDTO.toCartMessage() = CartMessage(
    severity = this.severity?.let { CartMessageSeverity.valueOf(it.name) }
        ?: CartMessageSeverity.INFO,
    message = message ?: "",
    targetId = targetId,
    messageCode = messageCode
)
