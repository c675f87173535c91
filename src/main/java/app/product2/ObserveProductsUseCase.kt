/*
 * Exposes the local source's stream of categories unchanged; each value it emits may be null.
 */
package app.product2

import app.product3.Category
import kotlinx.coroutines.flow.Flow

class ObserveProductsUseCase(
    private val repository: ProductLocalSource
) {

    fun observe(): Flow<Category?> {
        return repository.observeProducts()
    }
}
