/*
 * Sets the quantity of one cart line and reports the change to analytics. `updateQuantity` first
 * makes sure a cart exists and notes the line's current quantity. It then asks the cart repository
 * for the update and returns that result unchanged. Analytics events are sent only when the update
 * succeeds.
 */
package cz.pelvalin.mobile.rossmann.orders.domain

import app.analytics.AnalyticsHub
import app.checkout.CartRepository
import app.checkout.getItemPrice
import app.checkout.trackQuantityChange
import cz.pelvalin.mobile.rossmann.analytics.Events
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.pricing.Cart
import app.pricing.findByOrderItemId
import app.util.AsyncResult

class UpdateProductQuantity(
    private val scope: CoroutineScope,
    private val ensureCart: EnsureCart,
    private val cartRepository: CartRepository,
) {

    suspend fun updateQuantity(orderItemId: String, quantity: Int): AsyncResult<Cart> =
        withContext(scope.coroutineContext) {
            val cart =
                when (val result = ensureCart.ensureCart()) {
                    is AsyncResult.Success -> result.value
                    is AsyncResult.Failure -> return@withContext AsyncResult.failure(result.message)
                    is AsyncResult.Error -> return@withContext AsyncResult.error(result.throwable)
                }

            val item = cart.findByOrderItemId(orderItemId)
            // A line not found in the cart counts as quantity 0. Setting it to 3 is then tracked
            // as a change of +3.
            val before = item?.quantity ?: 0

            // `also` leaves the repository result untouched, so the tracking below is only a side
            // effect.
            cartRepository.updateQuantity(orderItemId, quantity)
                .also { result ->
                    if (result is AsyncResult.Success) {
                        result.value.findByOrderItemId(orderItemId)
                            .also { newItem ->
                                // A quantity of zero is reported as a removal, anything else as a quantity change
                                if (quantity == 0) {
                                    // The removal event uses the line as it was before the update,
                                    // with its price from `getItemPrice`. If that line did not
                                    // exist, nothing is tracked.
                                    if (item != null) {
                                        listOf(item.toItemWithQuantity(null)).let { list ->
                                            AnalyticsHub.trackEvent(
                                                Events.Ecom.Products.removeFromCart(
                                                    list,
                                                    "CZK",
                                                    item.getItemPrice()
                                                )
                                            )
                                        }
                                    }
                                } else {
                                    if (newItem != null) {
                                        // The delta is the new quantity minus the old one. Going
                                        // from 2 to 5 reports +3, and from 5 to 1 reports -4.
                                        trackQuantityChange(quantity - before, newItem)
                                    }
                                }
                            }
                    }
                }
        }
}
