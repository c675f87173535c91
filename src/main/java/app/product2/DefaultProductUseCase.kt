/*
 * Loads the current category through loadCurrent, which ProductLocalSource maps to loadNextPage by
 * default.
 */
package app.product2

import app.product3.Category
import app.util.AsyncResult

class DefaultProductUseCase(
    private val repository: ProductLocalSource
) {

    suspend fun fetchDefaultProduct(): AsyncResult<Category> {
        return repository.loadCurrent()
    }
}
