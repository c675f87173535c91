/*
 * Reports cart quantity changes to analytics as add or remove events, valuing them through the
 * item price helper below.
 */
package app.checkout

import app.analytics.AnalyticsHub
import app.pricing.OrderItem
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.orders.domain.toItemWithQuantity
import kotlin.math.absoluteValue

fun trackQuantityChange(diff: Int, item: OrderItem) {
    // The event carries the size of the change, so a diff of -3 reports a quantity of 3.
    val items = listOf(item.toItemWithQuantity(diff.absoluteValue.toLong()))
    val price = item.getItemPrice()
    // A diff of 0 matches neither branch and sends nothing, and both events always report CZK.
    when {
        diff > 0 -> AnalyticsHub.trackEvent(
            Events.Ecom.Products.addToCart(
                items = items,
                currency = "CZK",
                value = price
            )
        )

        diff < 0 -> AnalyticsHub.trackEvent(
            Events.Ecom.Products.removeFromCart(
                items = items,
                currency = "CZK",
                value = price
            )
        )
    }
}

internal fun OrderItem.getItemPrice(): Double? {
    val unitPrice = unitPriceWithoutVat
    // Uses the unit price without VAT times the stored quantity (25 × 2 gives 50.0), otherwise the
    // product's minimum price, and reports the absolute value.
    return (
        if (unitPrice != null) {
            (unitPrice * quantity).toDouble()
        } else {
            product.priceMin.toDouble()
        }
        )?.absoluteValue
}
