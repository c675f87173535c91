/*
 * Looks up a single store by id in the full store list from the repository, fetched without
 * forcing a refresh or filter, and wraps the outcome as one ApiResult.
 */
package cz.pelvalin.mobile.rossmann.store.domain

import model.ShopInfo
import result.ApiResult
import stores.StoreRepository

class GetStore(private val repository: StoreRepository) {

    suspend fun findStore(storeId: String): ApiResult<ShopInfo> =
        when (val storesResult = repository.listStores(forceRefresh = false, filter = null)) {
            is ApiResult.ApiResultSuccess -> {
                // Linear scan of the list; if ids repeat, the first match wins.
                val store = storesResult.data.find { it.id == storeId }
                if (store != null) {
                    ApiResult.success(store)
                } else {
                    // A missing id becomes an exception result built with no argument, while the
                    // failure branches below forward the repository's cause.
                    ApiResult.exception()
                }
            }
            is ApiResult.ApiResultException -> ApiResult.exception(storesResult.exception)
            is ApiResult.ApiResultError -> ApiResult.error(storesResult.error)
        }

}
