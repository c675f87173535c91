/*
 * Exposes the product source's stream of the selected category unchanged; each value it emits may
 * be null.
 */
package app.product2

import app.product3.Category
import kotlinx.coroutines.flow.Flow

class ObserveSelectedProductUseCase(
    private val productRepository: ProductSource
) {

    fun observeProduct(): Flow<Category?> {
        return productRepository.observeSelected()
    }
}
