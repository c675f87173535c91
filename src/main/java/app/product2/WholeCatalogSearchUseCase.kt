/*
 * Searches for a product by erp id with no sorting and the searchInWholeCatalog parameter set to
 * true.
 */
package app.product2

import app.product3.Category
import app.util.AsyncResult
import filter.FilterParameters
import filter.ParameterValue

class WholeCatalogSearchUseCase(
    private val repository: ProductApi
) {

    suspend fun fetchProduct(product: String): AsyncResult<Category> {
        // storeId is null, so the default searchProducts calls loadCategory with a null
        // continuation.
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
            storeId = null
        )
    }
}
