/*
 * Suspends on the repository's fetchItem for a nullable code and returns its AsyncResult
 * unchanged.
 */
package app.listing

import app.util.AsyncResult
import filter.FilterData

class ItemFetcher(
    private val repository: ProductRepository
) {
    suspend fun fetchItem(code: String?): AsyncResult<FilterData?> {
        return repository.fetchItem(code)
    }
}
