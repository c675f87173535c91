/*
 * Loads the store list for the current cart by passing the cart id from CartRepository, together
 * with forceRefresh, to GetStoreListing.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.detail.domain.usecase

import cart.CartRepository
import cz.pelvalin.mobile.rossmann.store.domain.GetStoreListing
import shop.ShopInfo

class GetStoresWithAvailability(
    private val getStoreListing: GetStoreListing,
    private val cartRepository: CartRepository,
) {

    suspend operator fun invoke(
        forceRefresh: Boolean,
    ): List<ShopInfo> {
        return getStoreListing.listStores(
            forceRefresh,
            cartRepository.cartId(),
        )
    }
}
