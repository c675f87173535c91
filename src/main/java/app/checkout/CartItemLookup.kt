/*
 * Finds the order item for a product id in the current cart, and yields null when there is no
 * cart.
 */
package app.checkout

import app.pricing.OrderItem
import app.pricing.findByProductId

class CartItemLookup(private val currentCart: GetCurrentCartUseCase) {
    fun findCartItem(productId: String): OrderItem? = invoke(productId)


    operator fun invoke(productId: String): OrderItem? {
        return currentCart()?.findByProductId(productId)
    }
}
