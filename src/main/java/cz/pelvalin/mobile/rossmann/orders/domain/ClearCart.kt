/*
 * Syncs the cart only when the repository's promo code equals the given code, and returns whether
 * it synced.
 */
package cz.pelvalin.mobile.rossmann.orders.domain

import app.checkout.CartRepository

class ClearCart(
    private val repository: CartRepository
) {
    suspend operator fun invoke(code: String): Boolean {
        val currentCode = repository.getPromoCode()
        if (currentCode == code) {
            repository.syncCart()
            return true
        }
        return false
    }
}
