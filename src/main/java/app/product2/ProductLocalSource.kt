/*
 * Local holder of category data that can be observed, saved with a sort key, paged and refreshed.
 * Its default methods map the use-case names onto refresh and loadNextPage.
 */
package app.product2

import app.product3.Category
import app.util.AsyncResult
import filter.FilterParameters
import kotlinx.coroutines.flow.Flow

interface ProductLocalSource {
    fun getStoreId(): String
    fun observeProducts(): Flow<Category?>
    fun saveProduct(category: Category, sortKey: String?)
    suspend fun loadNextPage(): AsyncResult<Category>
    suspend fun refresh(filter: FilterParameters?, sortKey: String?): AsyncResult<Category>

    // The same operations under the names the use cases call them by.
    suspend fun fetchProduct(filter: FilterParameters, erpId: String?): AsyncResult<Category> = refresh(filter, erpId)
    /**
     * By default loadCurrent returns whatever loadNextPage returns; no separate current value is
     * kept.
     */
    suspend fun loadCurrent(): AsyncResult<Category> = loadNextPage()
}
