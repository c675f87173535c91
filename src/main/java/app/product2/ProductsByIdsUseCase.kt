/*
 * Forwards a batch of product ids to the LookupRepository and returns its result unchanged.
 */
package app.product2

import app.product3.Product
import app.util.AsyncResult

class ProductsByIdsUseCase(
    private val repository: LookupRepository
) {

    suspend fun fetchProductsByIds(ids: List<String>): AsyncResult<List<Product>> {
        return repository.fetchProductsByIds(ids)
    }
}
