/*
 * Reports the cart as created whenever the repository's promo code is non-null.
 */
package cz.pelvalin.mobile.rossmann.orders.domain

import app.checkout.CartRepository

class IsCartCreated(private val repository: CartRepository) {
    suspend operator fun invoke() = repository.getPromoCode() != null
}
