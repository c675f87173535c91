/*
 * Resolves a selected category id, and the source's region stands for the default category.
 */
package app.product2

import app.product3.Category
import app.util.AsyncResult

class SelectedProductUseCase(
    private val repository: ProductSource
) {
    suspend fun getSelectedProduct(id: String): AsyncResult<Category> {
        // An id equal to region loads the default category in place of a fetch by id.
        if (id == repository.region) {
            return repository.loadDefault()
        }

        return repository.fetchById(id)
    }
}
