/*
 * Source of categories that gives a country, which may be null, and a region, and streams the
 * selected category. It fetches a category by id, by filter or as the default.
 */
package app.product2

import app.product3.Category
import app.util.AsyncResult
import filter.FilterParameters
import kotlinx.coroutines.flow.Flow

interface ProductSource {

    val country: String?

    val region: String

    fun observeSelected(): Flow<Category?>

    suspend fun fetchById(id: String): AsyncResult<Category>

    suspend fun fetchProduct(filter: FilterParameters, erpId: String?): AsyncResult<Category>

    suspend fun loadDefault(): AsyncResult<Category>
}
