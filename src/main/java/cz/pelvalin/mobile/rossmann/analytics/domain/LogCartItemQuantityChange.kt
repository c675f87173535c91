/*
 * Routes a cart quantity change to one of two tracking loggers by its sign, running the call in
 * the injected scope's coroutine context.
 */
package cz.pelvalin.mobile.rossmann.analytics.domain

import cart.CartItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import tracking.AddToCartLogger
import tracking.RemoveFromCartLogger

class LogCartItemQuantityChange(
    private val scope: CoroutineScope,
    private val logAddToCart: AddToCartLogger,
    private val logRemoveFromCart: RemoveFromCartLogger
) {
    suspend fun logChange(change: Long, cartItem: CartItem): Unit = withContext(scope.coroutineContext) {
        when {
            change > 0 -> logAddToCart.log(cartItem)
            // A change of zero matches neither branch, so nothing is logged.
            change < 0 -> logRemoveFromCart.log(cartItem)
        }
    }
}
