/*
 * Uses the cart's physical item count to decide whether any store in the list passes the check,
 * and returns true as soon as one does.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.detail.domain.usecase

import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItemsCount
import kotlinx.coroutines.flow.first
import shop.ShopInfo

class IsAnyStoreAvailable(
    private val cartItemsCount: ObservePhysicalCartItemsCount,
) {
    suspend operator fun invoke(allStores: List<ShopInfo>): Boolean {
        // Suspends until the flow emits once and uses only that count; a store passes when its
        // stockCount is below it.
        val itemsInCart = cartItemsCount().first()
        // A store without a stock count is treated as available.
        return allStores
            .any { it.stockCount?.let { count -> count < itemsInCart } ?: true }
    }
}
