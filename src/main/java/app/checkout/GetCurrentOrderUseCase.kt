/*
 * Yields the order of the current cart, or null when no cart exists.
 */
package app.checkout

import cz.pelvalin.mobile.rossmann.orders.model.Order

class GetCurrentOrderUseCase(
        private val getCurrentCart: GetCurrentCartUseCase
) {
    fun getCurrentOrder(): Order? = getCurrentCart.getCurrentCart()?.order
}
