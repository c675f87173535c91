/*
 * Turns a store search query into a result. It fetches the store list once and filters it by name
 * and by the stock flag. If nothing remains, it uses anyMatchingStore and IsAnyStoreAvailable on
 * the unfiltered list to pick the kind of empty result.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.detail.domain.usecase

import shop.ShopInfo
import storematch.AnyMatchingStore
import storeresult.StoreSearchResult
import storesearch.StoreSearchQuery
import strings.normalize

class GetStoreSearchResult(
    private val getStoreListing: GetStoresWithAvailability,
    private val isAnyStoreAvailable: IsAnyStoreAvailable,
    private val anyMatchingStore: AnyMatchingStore,
) {
    /**
     * A blank query matches every store; otherwise both strings go through normalize before a
     * case-insensitive substring test.
     */
    private fun filterStores(
        allStores: List<ShopInfo>,
        query: String,
        showOnlyInStockStores: Boolean,
    ): List<ShopInfo> = allStores
        .filter { store ->
            val matchesQuery = query.isBlank()
                    || store.name.normalize().contains(query.normalize(), ignoreCase = true)

            val matchesStockFilter = !showOnlyInStockStores || store.stockCount == 0

            matchesQuery && matchesStockFilter
        }

    suspend operator fun invoke(
        params: StoreSearchQuery,
        forceRefresh: Boolean,
    ): StoreSearchResult {
        val allStores = getStoreListing(forceRefresh)
        val stores = filterStores(
            allStores = allStores,
            query = params.query,
            showOnlyInStockStores = params.filterZeroStock,
        )

        // Checks run in order: no name match gives NoResults even with the stock flag on, and
        // availability is only checked when names match but the stock filter emptied the list.
        return when {
            stores.isNotEmpty() -> StoreSearchResult.Found(stores = stores)
            !anyMatchingStore(
                allStores = allStores,
                query = params.query,
            ) -> StoreSearchResult.NoResults

            !params.filterZeroStock -> StoreSearchResult.NoResults
            !isAnyStoreAvailable(allStores = allStores) -> StoreSearchResult.NotAvailable
            else -> StoreSearchResult.Available
        }
    }
}
