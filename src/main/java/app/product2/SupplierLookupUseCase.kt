package app.product2

import app.product3.ProductDetail
import app.util.AsyncResult

class SupplierLookupUseCase(private val repository: LookupRepository) {

    /**
     * Both arguments are passed by name, so product and productId cannot be swapped.
     */
    suspend fun getSupplier(product: String, productId: String): AsyncResult<ProductDetail> {
        return repository.getSupplier(product = product, productId = productId)
    }
}
