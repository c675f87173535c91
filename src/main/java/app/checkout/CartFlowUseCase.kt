/*
 * Exposes the cart repository's cart flow unchanged, and observeCart and invoke return the same
 * stream.
 */
package app.checkout

import app.pricing.Cart
import kotlinx.coroutines.flow.Flow

class CartFlowUseCase(private val cartRepository: CartRepository) {
    fun observeCart(): Flow<Cart?> = invoke()

    operator fun invoke(): Flow<Cart?> {
        return cartRepository.cartFlow
    }
}
