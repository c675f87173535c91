/*
 * Forwards a filtered fetch with an optional erpId to the ProductSource and returns its result
 * unchanged.
 */
package app.product2

import app.product3.Category
import app.util.AsyncResult
import filter.FilterParameters

class ProductFetchUseCase(
    private val repository: ProductSource
) {

    suspend fun fetchProduct(filter: FilterParameters, erpId: String?): AsyncResult<Category> {
        return repository.fetchProduct(filter, erpId)
    }
}
