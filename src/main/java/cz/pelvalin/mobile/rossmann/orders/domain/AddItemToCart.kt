/*
 * Adds one product to the cart, reports the quantity change to analytics and reapplies the stored
 * delivery selection to the returned cart. The old quantity is read before the add so the
 * difference can be computed. All three result branches repeat the tracking and restore steps, but
 * Failure and Error do so only when the result still carries a cart.
 */
package cz.pelvalin.mobile.rossmann.orders.domain

import app.checkout.CartItemLookup
import app.checkout.CartRepository
import app.checkout.trackQuantityChange
import app.pricing.Cart
import app.pricing.findByProductId
import app.util.AsyncResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class AddItemToCart(
    private val scope: CoroutineScope,
    private val ensureCart: EnsureCart,
    private val cartRepository: CartRepository,
    private val getOrderItemByProductId: CartItemLookup,
    private val setSelectedDeliveryFromLocalStorage: SetSelectedDeliveryFromLocalStorage,
) {
    /**
     * withContext runs the body in the injected scope's coroutine context rather than the
     * caller's.
     */
    suspend operator fun invoke(productId: String): AsyncResult<Cart> = withContext(scope.coroutineContext) {
        val lastItem = getOrderItemByProductId.findCartItem(productId)

        // A product not yet in the cart counts as quantity 0.
        val oldProductQuantity = lastItem?.quantity ?: 0

        ensureCart()

        val aggregatedResult = cartRepository.addItem(productId)

        when (aggregatedResult) {
            is AsyncResult.Success -> {
                val cart = aggregatedResult.data

                val updatedProductQuantity = cart.findByProductId(productId)?.quantity ?: 0
                // With an old quantity of 2 and 3 in the returned cart, the change is 1; if the
                // product is missing from the returned cart, the change is -2.
                val quantityChange = updatedProductQuantity - oldProductQuantity

                // Only products already in the cart are tracked, because trackQuantityChange takes
                // the prior item; a first-time add reports nothing.
                if (lastItem != null) {
                    trackQuantityChange(quantityChange, lastItem)
                }

                setSelectedDeliveryFromLocalStorage.restoreSelectedDelivery(cart)

                AsyncResult.success(cart)
            }

            is AsyncResult.Failure -> {
                val message = aggregatedResult.message
                val cart = aggregatedResult.data

                if (cart != null) {
                    val updatedProductQuantity = cart.findByProductId(productId)?.quantity ?: 0
                    val quantityChange = updatedProductQuantity - oldProductQuantity

                    if (lastItem != null) {
                        trackQuantityChange(quantityChange, lastItem)
                    }

                    setSelectedDeliveryFromLocalStorage.restoreSelectedDelivery(cart)
                }

                // The failure is rebuilt with the same message and whatever cart came back, which
                // may be null.
                AsyncResult.failure(message = message, value = cart)
            }

            is AsyncResult.Error -> {
                val throwable = aggregatedResult.throwable
                val cart = aggregatedResult.data

                if (cart != null) {
                    val updatedProductQuantity = cart.findByProductId(productId)?.quantity ?: 0
                    val quantityChange = updatedProductQuantity - oldProductQuantity

                    if (lastItem != null) {
                        trackQuantityChange(quantityChange, lastItem)
                    }

                    setSelectedDeliveryFromLocalStorage.restoreSelectedDelivery(cart)
                }

                AsyncResult.error(throwable = throwable, value = cart)
            }
        }
    }
}
