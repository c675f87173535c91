package cz.pelvalin.mobile.rossmann.orders.domain

import app.pricing.Cart
import app.checkout.CartRepository
import app.checkout.GetCurrentCartUseCase
import cz.pelvalin.mobile.rossmann.orders.model.OrderPaymentType
import app.util.AsyncResult

/**
 * Selects the online payment method of the current cart, passing the given code along with it to the repository.
 */
class SelectCardPayment(
    private val repository: CartRepository,
    private val currentCart: GetCurrentCartUseCase
) {
    suspend operator fun invoke(code: String): AsyncResult<Cart> {
        // A missing cart yields a failure result instead of throwing.
        val cart = currentCart.getCurrentCart() ?: return AsyncResult.failure("Cart not created")
        // Throws NoSuchElementException when the cart offers no ONLINE payment; this is not turned
        // into a failure result.
        val method = cart.possiblePayments.first { it.type == OrderPaymentType.ONLINE }
        return repository.applyCoupon(method.serviceId, code) ?: AsyncResult.failure("Cart not created")
    }
}
