package cz.pelvalin.mobile.rossmann.orders.domain

import app.checkout.CartFetcher
import app.checkout.CartRepository
import app.pricing.Cart
import app.util.AsyncResult

class EnsureCart(
    private val isCartCreated: IsCartCreated,
    private val createCart: CartFetcher,
    private val repository: CartRepository,
) {
    /**
     * createCart is called only when isCartCreated() is false. Otherwise the repository's cart is
     * returned, or refreshed if it holds none.
     */
    suspend fun ensureCart(): AsyncResult<Cart> = invoke()

    suspend operator fun invoke(): AsyncResult<Cart> {
        return if (isCartCreated()) {
            // Use the cart held by the repository, reload it only when there is none.
            repository.cart?.let { AsyncResult.success(it) } ?: repository.refreshCart()
        } else {
            // Create a cart for the session.
            createCart.fetchCart()
        }
    }
}
