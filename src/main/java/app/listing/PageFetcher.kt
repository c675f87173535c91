/*
 * Fetches the next page for a path by suspending on the repository's fetchPage, returning its
 * AsyncResult.
 */
package app.listing

import app.util.AsyncResult
import filter.Attribute

class PageFetcher(
    private val repository: ProductRepository
) {
    suspend fun loadNextPage(path: String): AsyncResult<Attribute<*>?> {
        return repository.fetchPage(path)
    }
}
