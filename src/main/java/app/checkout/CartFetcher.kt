package app.checkout

import app.pricing.Cart
import app.util.AsyncResult

/**
 * Use case for fetching cart from server.
 */
class CartFetcher(private val repository: CartRepository) {
    /**
     * Reads from the server rather than the cached cart.
     */
    suspend fun fetchCart(): AsyncResult<Cart> {
        return repository.fetchCartFromServer()
    }
}
