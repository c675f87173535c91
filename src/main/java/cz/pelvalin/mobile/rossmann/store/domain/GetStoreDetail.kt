/*
 * Fetches one store by id and rewraps the repository result as a StoreInfo result, keeping the
 * failure message or error throwable.
 */
package cz.pelvalin.mobile.rossmann.store.domain

import data.loaders.ItemRepository
import store3.StoreInfo
import app.util.AsyncResult

class GetStoreDetail(
    private val repository: ItemRepository
) {

    suspend operator fun invoke(id: String): AsyncResult<StoreInfo> {
        // A success whose unwrap() yields null becomes a failure with no message, never a success
        // holding null.
        return when (val result = repository.getItem(id)) {
            is AsyncResult.Success -> result.unwrap()?.let { AsyncResult.success(it) }
                ?: AsyncResult.failure<StoreInfo>()
            is AsyncResult.Failure -> AsyncResult.failure(result.message)
            is AsyncResult.Error -> AsyncResult.error(result.throwable)
        }
    }
}
