package app.product2

import app.product3.Category
import app.util.AsyncResult
import filter.FilterParameters

interface ProductApi {

    suspend fun fetchProductsByIds(ids: List<String>): AsyncResult<List<Category>>

    /**
     * storeId may be null, as the whole-catalog search passes it.
     */
    suspend fun searchProducts(
        erpId: String,
        filter: FilterParameters,
        storeId: String?,
    ) : AsyncResult<Category>
}
