/*
 * Describes single-store lookup, store listing and next-page loading, with the pages published
 * through itemsPager. Default aliases forward each use-case name unchanged to one abstract method.
 * Unlike ItemListRepository, a missing cart token stays null here.
 */
package data.loaders

import app.util.AsyncResult
import app.util.PartialList
import kotlinx.coroutines.flow.Flow
import store3.StoreInfo

interface ItemRepository {

    val itemsPager: Flow<PartialList<StoreInfo>>

    suspend fun getStoreDetail(id: String): AsyncResult<StoreInfo?>

    suspend fun getStoreListing(
        geoHash: String?,
        cartAuthToken: String?,
        paginationLimit: Int?
    ): AsyncResult<PartialList<StoreInfo>>

    suspend fun loadStoreListingNextPage(): AsyncResult<PartialList<StoreInfo>>

    // The same operations under the names the use cases call them by.

    suspend fun getItem(id: String): AsyncResult<StoreInfo?> = getStoreDetail(id)

    /**
     * Passes its arguments straight through; limit becomes paginationLimit.
     */
    suspend fun searchItems(
        geoHash: String?,
        cartAuthToken: String?,
        limit: Int?
    ): AsyncResult<PartialList<StoreInfo>> = getStoreListing(geoHash, cartAuthToken, limit)

    suspend fun getItems(): AsyncResult<PartialList<StoreInfo>> = loadStoreListingNextPage()
}
