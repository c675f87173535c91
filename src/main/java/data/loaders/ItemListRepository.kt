/*
 * Describes paged store loading and store search, published as a stream of partial lists. Each
 * suspend call returns its outcome wrapped in AsyncResult. Default methods map the names the use
 * cases call onto the two abstract operations.
 */
package data.loaders

import app.util.AsyncResult
import app.util.PartialList
import kotlinx.coroutines.flow.Flow
import store3.StoreInfo

interface ItemListRepository {

    val itemsPager: Flow<PartialList<StoreInfo>>

    suspend fun loadNextPage(): AsyncResult<PartialList<StoreInfo>>

    suspend fun searchStores(
        query: String?,
        geoHash: String?,
        cartAuthToken: String,
        paginationLimit: Int?
    ): AsyncResult<PartialList<StoreInfo>>

    // The same operations under the names the use cases call them by.

    suspend fun getItems(): AsyncResult<PartialList<StoreInfo>> = loadNextPage()

    /**
     * storeFilter is passed in the cartAuthToken position, and a null filter becomes an empty
     * string because that parameter cannot be null.
     */
    suspend fun searchItems(
        query: String?,
        geoHash: String?,
        storeFilter: String?,
        limit: Int?
    ): AsyncResult<PartialList<StoreInfo>> = searchStores(query, geoHash, storeFilter.orEmpty(), limit)
}
