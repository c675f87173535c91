/*
 * Refreshes the cart through the repository only when a cart has been created; otherwise it
 * returns null without calling the repository.
 */
package cz.pelvalin.mobile.rossmann.orders.domain

import app.pricing.Cart
import app.checkout.CartRepository
import app.util.AsyncResult

class RefreshCartIfExists(private val isCartCreated: IsCartCreated, private val repository: CartRepository) {
    suspend operator fun invoke():AsyncResult<Cart>?{
        return if (!isCartCreated()) {
            null
        } else {
            repository.refreshCart()
        }
    }
}
