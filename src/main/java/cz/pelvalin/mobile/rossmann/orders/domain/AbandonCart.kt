/*
 * Reloads the cart summary and, if that succeeds and the physical cart held items beforehand,
 * reports a remove-from-cart analytics event for those items. The items are read before the reload
 * so the event covers the earlier contents. syncCart runs whatever the reload returned, and that
 * result is returned unchanged.
 */
package cz.pelvalin.mobile.rossmann.orders.domain

import app.analytics.AnalyticsHub
import app.checkout.CartItemsUseCase
import app.checkout.CartRepository
import app.pricing.Cart
import app.pricing.OrderItem
import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.analytics.Events
import kotlin.math.abs

class AbandonCart(
        private val repository: CartRepository,
        private val getPhysicalCartItems: CartItemsUseCase,
) {

    /**
     * Each item adds its unit price without VAT times quantity, or product.priceMin when that
     * price is null; abs keeps every term non-negative, so a unit price of -10 with quantity 2
     * adds 20.
     */
    private fun List<OrderItem>.totalValue(): Double =
            sumOf { item ->
                val value: Double = item.unitPriceWithoutVat?.let { (it * item.quantity).toDouble() }
                        ?: item.product.priceMin.toDouble()

                abs(value)
            }

    private fun List<OrderItem>.buildAbandonEvent() = Events.Ecom.Products.removeFromCart(
            map { item ->
                item.toItemWithQuantity(null)
            },
            currency = "CZK",
            value = this.totalValue(),
    )

    suspend operator fun invoke(): AsyncResult<Cart> {
        val originalProducts = getPhysicalCartItems.getCartItems()

        val result = repository.loadCartSummary()

        if (result is AsyncResult.Success) {
            val hasOriginalProducts = originalProducts.isNotEmpty()

            if (hasOriginalProducts) {
                AnalyticsHub.trackEvent(event = originalProducts.buildAbandonEvent())
            }
        }

        repository.syncCart()

        return result
    }

}
