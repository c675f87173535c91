/*
 * Fetches the categories that match an optional query from CatalogApi and maps each CategoryDTO to
 * a Category, keeping the result kind unchanged.
 */
package cz.pelvalin.mobile.rossmann.products.data

import app.product2.ProductSearchApi
import cz.pelvalin.mobile.rossmann.shopapi.prod.CategoryDTO
import api.CatalogApi
import app.product3.Category
import app.product.mapping.toCategory
import app.util.AsyncResult

class CategoryTreeRepository(private val shopApi: CatalogApi) : ProductSearchApi {

    /**
     * A failure or error keeps any partial list, mapped the same way as a success.
     */
    override suspend fun search(query: String?): AsyncResult<List<Category>> =
        when (val result = shopApi.fetchCategories(query)) {
            is AsyncResult.Success -> AsyncResult.success(result.data.map(CategoryDTO::toCategory))
            is AsyncResult.Failure -> AsyncResult.failure(result.message, result.data?.map(CategoryDTO::toCategory))
            is AsyncResult.Error -> AsyncResult.error(result.throwable, result.data?.map(CategoryDTO::toCategory))
        }
}
