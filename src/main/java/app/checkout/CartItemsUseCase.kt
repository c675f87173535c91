/*
 * Returns the current cart's order items, or an empty list when there is no cart.
 */
package app.checkout

import app.pricing.OrderItem
import app.pricing.getOrderItems

class CartItemsUseCase(private val currentCart: GetCurrentCartUseCase) {
    fun getCartItems(): List<OrderItem> = invoke()


    operator fun invoke(): List<OrderItem> {
        return currentCart()?.getOrderItems() ?: emptyList()
    }
}
