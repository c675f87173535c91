package data.loaders

import app.util.AsyncResult
import app.util.PartialList
import store3.StoreInfo

/**
 * Item list source. Unlike ItemRepository, its search also accepts a filters string.
 */
interface ItemListRepository {

    val itemsPager: kotlinx.coroutines.flow.StateFlow<PartialList<StoreInfo>>

    suspend fun getItems(): AsyncResult<PartialList<StoreInfo>>

    suspend fun searchItems(
        query: String?,
        sort: String?,
        filters: String?,
        limit: Int?
    ): AsyncResult<PartialList<StoreInfo>>
}
