/*
 * Searches categories by a query string, which may be null.
 */
package app.product2

import app.product3.Category
import app.util.AsyncResult

interface ProductSearchApi {
    suspend fun search(query: String?): AsyncResult<List<Category>>
}
