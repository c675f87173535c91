/*
 * Forwards two cart flags to the repository, whose setCartFlags passes the first as agreed and the
 * second as newsletter to setAgreements.
 */
package app.checkout

import app.pricing.Cart
import app.util.AsyncResult

/**
 * Domain use case for updating cart flags.
 */
class CartFlagsUpdater(
    private val repository: CartRepository
) {

    suspend fun updateCartFlags(
        isFirstFlag: Boolean,
        isSecondFlag: Boolean
    ): AsyncResult<Cart> {
        return repository.setCartFlags(isFirstFlag, isSecondFlag)
    }
}
