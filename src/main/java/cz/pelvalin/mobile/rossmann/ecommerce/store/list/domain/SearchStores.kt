/*
 * Runs a one-shot store search through ItemListRepository and maps any returned page into a
 * StoreState while keeping the AsyncResult kind. Success, Failure and Error stay Success, Failure
 * and Error, and the geo hash is passed on so that a Stores state records the area searched.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain

import data.loaders.ItemListRepository
import app.store.StoreState
import app.util.AsyncResult

class SearchStores(
    private val repository: ItemListRepository,
    private val mapStoreSearchResult: MapStoreSearchResult,
) {

    suspend operator fun invoke(
        query: String?,
        filter: String?,
        geoHash: String?,
        onlyAvailable: Boolean,
        limit: Int?,
    ): AsyncResult<StoreState> {
        return when (
            val response = repository.searchItems(
                query = query,
                geoHash = geoHash,
                storeFilter = filter,
                limit = limit,
            )
        ) {
            is AsyncResult.Success -> AsyncResult.success(
                value = mapStoreSearchResult(response.data, onlyAvailable, geoHash)
            )
            is AsyncResult.Failure -> AsyncResult.failure(
                value = response.data?.let { mapStoreSearchResult(it, onlyAvailable, geoHash) },
                message = response.message,
            )
            is AsyncResult.Error -> AsyncResult.error(
                value = response.data?.let { mapStoreSearchResult(it, onlyAvailable, geoHash) },
                throwable = response.throwable,
            )
        }
    }

}
