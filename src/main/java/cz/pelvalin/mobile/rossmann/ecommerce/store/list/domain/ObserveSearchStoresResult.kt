/*
 * Applies the same page-to-StoreState mapping to ItemListRepository's itemsPager instead. The geo
 * hash is always null and onlyAvailable is fixed for the life of the returned flow.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import data.loaders.ItemListRepository
import app.store.StoreState

class ObserveSearchStoresResult(
    private val repository: ItemListRepository,
    private val mapStoreSearchResult: MapStoreSearchResult,
) {

    operator fun invoke(
        onlyAvailable: Boolean,
    ): Flow<StoreState> {
        return repository.itemsPager
            .map { partialList ->
                mapStoreSearchResult(partialList, onlyAvailable, null)
            }
    }

}
