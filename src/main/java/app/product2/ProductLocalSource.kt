package app.product2

import app.product3.Category
import app.util.AsyncResult
import filter.FilterParameters
import kotlinx.coroutines.flow.Flow

interface ProductLocalSource {

    val storeId: String

    fun observeProducts(): Flow<Category>

    suspend fun fetchProduct(filter: FilterParameters, erpId: String): AsyncResult<Category>

    suspend fun loadCurrent(): AsyncResult<Category>

    /**
     * saveProduct takes its own storeId, which need not equal the storeId property.
     */
    fun saveProduct(product: Category, storeId: String)
}
