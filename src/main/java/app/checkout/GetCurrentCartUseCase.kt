package app.checkout

import app.pricing.Cart

/**
 * Simple wrapper to expose current cart to checkout domain without leaking persistence details.
 */
class GetCurrentCartUseCase(private val repository: CartRepository) {
    operator fun invoke(): Cart? = getCurrentCart()


    /**
     * Synchronous read that returns null when no cart is held.
     */
    fun getCurrentCart(): Cart? = repository.cart
}
