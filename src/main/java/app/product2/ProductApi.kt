/*
 * Remote loading of a filtered category page, and of many categories at once by erp ids. The
 * default methods rename these calls for the use cases.
 */
package app.product2

import app.product3.Category
import app.util.AsyncResult
import filter.FilterParameters

interface ProductApi {
    suspend fun loadCategory(categoryId: String, filter: FilterParameters, continuation: String?): AsyncResult<Category>

    suspend fun loadCategories(erpIds: List<String>): AsyncResult<List<Category>>

    // The same operations under the names the use cases call them by.
    suspend fun fetchProductsByIds(ids: List<String>): AsyncResult<List<Category>> = loadCategories(ids)

    /**
     * By default storeId is passed on as loadCategory's continuation argument, so a store search
     * sends the store id there and a whole-catalog search sends null.
     */
    suspend fun searchProducts(
        erpId: String,
        filter: FilterParameters,
        storeId: String?,
    ) : AsyncResult<Category> = loadCategory(erpId, filter, storeId)
}
