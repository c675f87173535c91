package app.checkout

import app.pricing.Cart
import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.orders.model.CartConsistencyRegion

/**
 * Use case for checking cart consistency across regions.
 */
class CartConsistencyUseCase(private val cartRepository: CartRepository) {
    /**
     * Hands the regions to the repository as given; an empty list is not treated specially.
     */
    suspend fun checkConsistency(regions: List<CartConsistencyRegion>): AsyncResult<Cart> {
        return cartRepository.checkConsistency(regions)
    }
}
