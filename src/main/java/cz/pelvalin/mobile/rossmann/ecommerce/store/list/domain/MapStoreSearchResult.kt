/*
 * Turns one page of store info into a StoreState for the store list. When onlyAvailable is set it
 * first keeps only stores missing no products. The surviving stores become view items that keep
 * the page's isComplete flag and the given geo hash. When nothing survives, a fallback state is
 * chosen instead.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain

import cz.pelvalin.mobile.rossmann.ecommerce.store.list.presentation.model.toStoreItemVo
import store3.StoreInfo
import app.store.StoreState
import app.util.PartialList

class MapStoreSearchResult(
    private val isAnyStoreAvailable: IsAnyStoreAvailable,
) {

    private fun filterStores(
        partialList: PartialList<StoreInfo>,
        onlyAvailable: Boolean,
    ): PartialList<StoreInfo> {
        return if (onlyAvailable) {
            partialList.copy(
                data = partialList.data.filter {
                    // A store stays only when its missing count is exactly 0, so a store lacking
                    // even one product is dropped.
                    it.missingProductsCount == 0
                }
            )
        } else {
            partialList
        }
    }

    suspend operator fun invoke(
        partialList: PartialList<StoreInfo>,
        onlyAvailable: Boolean,
        geoHash: String?,
    ): StoreState {
        val filtered = filterStores(partialList, onlyAvailable)

        return if (filtered.data.isNotEmpty()) {
            StoreState.Stores(
                data = PartialList(
                    data = filtered.data.mapNotNull {
                        // Stores for which toStoreItemVo returns null are skipped, so Stores can
                        // still hold an empty list.
                        it.toStoreItemVo()
                    },
                    isComplete = filtered.isComplete,
                ),
                geoHash = geoHash,
            )
        } else if (onlyAvailable) {
            // No store has every product; the outcome depends on whether any store is available at all
            val anyStoreAvailable = isAnyStoreAvailable(partialList)
            // This check receives the unfiltered page, not the empty filtered one.
            if (anyStoreAvailable) {
                StoreState.Failed
            } else {
                StoreState.Loading
            }
        } else {
            // Reached only when filtering was off and the page itself held no stores.
            StoreState.Idle
        }
    }

}
