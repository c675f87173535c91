/*
 * Searches within one store for a product by erp id, with no sorting and the searchInWholeCatalog
 * parameter always set to true.
 */
package app.product2

import app.product3.Category
import app.util.AsyncResult
import filter.FilterParameters
import filter.ParameterValue

class StoreCatalogSearchUseCase(
    private val repository: ProductApi
) {
    suspend fun fetchProduct(product: String, storeId: String): AsyncResult<Category> {
        // Through the default searchProducts, storeId becomes the continuation argument of
        // ProductApi.loadCategory unless an implementation overrides it.
        return repository.searchProducts(
            erpId = product,
            filter = FilterParameters.create(
                sorting = null,
                parameters = mapOf(
                    "searchInWholeCatalog" to ParameterValue.Simple(
                        listOf("true")
                    )
                )
            ),
            storeId = storeId
        )
    }
}
