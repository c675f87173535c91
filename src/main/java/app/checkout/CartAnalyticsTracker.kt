/*
 * Reports cart updates to analytics as purchase-attempt events, reading the order through
 * GetCurrentOrderUseCase rather than from the passed result.
 */
package app.checkout

import app.analytics.AnalyticsHub
import app.pricing.Cart
import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.analytics.Events

/**
 * Domain use case for tracking cart-related analytics events.
 */
class CartAnalyticsTracker(
        private val getCurrentOrderUseCase: GetCurrentOrderUseCase
) {

    fun trackCartUpdate(result: AsyncResult<Cart>) {
        // No event is sent when there is no current order, and a failed result is still reported,
        // with the success flag false.
        getCurrentOrderUseCase.getCurrentOrder()?.let { order ->
            AnalyticsHub.trackEvent(
                Events.Ecom.Cart.PurchaseAttempt(
                    order.priceTotalVatExclusive.toDouble(),
                    result is AsyncResult.Success
                )
            )
        }
    }
}
