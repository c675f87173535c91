/*
 * Forwards a filtered fetch to the local source; there the default fetchProduct calls refresh and
 * passes erpId on as the sort key.
 */
package app.product2

import app.product3.Category
import app.util.AsyncResult
import filter.FilterParameters

class ProductFetchLocalUseCase(
    private val repository: ProductLocalSource
) {

    suspend fun fetchProduct(filter: FilterParameters, erpId: String?): AsyncResult<Category> {
        return repository.fetchProduct(filter, erpId)
    }
}
