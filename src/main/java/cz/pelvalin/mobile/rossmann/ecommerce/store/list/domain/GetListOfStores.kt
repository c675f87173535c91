/*
 * Fetches stores from the item repository for a cart and location and turns the result into a
 * StoreState, keeping the success, failure or error outcome. Partial data that comes with a
 * failure or error is mapped the same way, with the same onlyAvailable filter and geoHash.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.list.domain

import data.loaders.ItemRepository
import app.store.StoreState
import app.util.AsyncResult

class GetListOfStores(
    private val repository: ItemRepository,
    private val mapStoreSearchResult: MapStoreSearchResult,
) {
    suspend operator fun invoke(cartId: String?, geoHash: String?, onlyAvailable: Boolean, pageSize: Int?): AsyncResult<StoreState> =
        when (val result = repository.searchItems(geoHash, cartId, pageSize)) {
            is AsyncResult.Success -> AsyncResult.success(mapStoreSearchResult(result.data, onlyAvailable, geoHash))
            is AsyncResult.Failure -> AsyncResult.failure(
                result.message,
                result.data?.let { mapStoreSearchResult(it, onlyAvailable, geoHash) }
            )
            is AsyncResult.Error -> AsyncResult.error(
                result.throwable,
                result.data?.let { mapStoreSearchResult(it, onlyAvailable, geoHash) }
            )
        }
}
