package data.loaders

import app.util.AsyncResult
import app.util.PartialList
import store3.StoreInfo

/**
 * Like ItemListRepository, but search takes no filters and single items load by id.
 */
interface ItemRepository {

    val itemsPager: kotlinx.coroutines.flow.StateFlow<PartialList<StoreInfo>>

    suspend fun getItem(id: String): AsyncResult<StoreInfo>

    suspend fun searchItems(
        query: String?,
        sort: String?,
        limit: Int?
    ): AsyncResult<PartialList<StoreInfo>>

    suspend fun getItems(): AsyncResult<PartialList<StoreInfo>>
}
