/*
 * Maps every page that ItemRepository's itemsPager emits into a StoreState through
 * MapStoreSearchResult, using the caller's onlyAvailable flag and no geo hash, so the resulting
 * Stores states carry a null geoHash.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import data.loaders.ItemRepository
import app.store.StoreState

class ObserveListOfStoresResult(
    private val repository: ItemRepository,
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
