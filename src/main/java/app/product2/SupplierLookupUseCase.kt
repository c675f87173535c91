package app.product2

import app.product3.ProductDetail
import app.util.AsyncResult

class SupplierLookupUseCase(private val repository: LookupRepository) {

    /**
     * Both arguments are passed by name, so productErpId and storeId cannot be swapped.
     */
    suspend fun getProductDetail(productErpId: String, storeId: String): AsyncResult<ProductDetail> {
        return repository.getProductDetail(productErpId = productErpId, storeId = storeId)
    }
}
