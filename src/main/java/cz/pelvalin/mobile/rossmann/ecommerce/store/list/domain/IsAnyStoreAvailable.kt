/*
 * Decides whether at least one listed store can supply part of the current cart, by comparing each
 * store's missing product count with the physical cart item count.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain

import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItemsCount
import kotlinx.coroutines.flow.first
import store3.StoreInfo
import app.util.PartialList

class IsAnyStoreAvailable(
    private val cartItemsCount: ObservePhysicalCartItemsCount,
)  {
    suspend operator fun invoke(stores: PartialList<StoreInfo>): Boolean {
        // Takes only the current value of the observed count.
        val count = cartItemsCount().first()
        return stores.data.any {
            // A store with no missing count qualifies. Otherwise it must miss fewer items than the
            // cart holds: with 3 items in the cart, 2 missing passes and 3 missing fails.
            it.missingProductsCount == null || it.missingProductsCount?.let { available -> available < count } == true
        }
    }
}
