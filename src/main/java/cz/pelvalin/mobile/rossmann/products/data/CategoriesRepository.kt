/*
 * Fetches categories from the catalog API on the given dispatcher, which defaults to the IO
 * dispatcher, and maps the returned DTOs to Category models while keeping the Success, Failure or
 * Error shape of each response. loadCategory asks for one category page using the caller's filter
 * and continuation token. loadCategories fetches several categories by ERP id in a single request.
 */
package cz.pelvalin.mobile.rossmann.products.data

import api.CatalogApi
import cz.pelvalin.mobile.rossmann.shopapi.prod.CategoryListingBodyDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.PaginationParametersDTO
import app.product2.ProductApi
import filter.FilterParameters
import filter.toValueLists
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.product.mapping.toCategory
import app.product3.Category
import app.util.AsyncResult

class CategoriesRepository(
    private val catalogApi: CatalogApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ProductApi {

    override suspend fun loadCategory(
        categoryId: String,
        filter: FilterParameters,
        continuation: String?
    ): AsyncResult<Category> = withContext(dispatcher) {
        // Only the continuation token is set in the pagination parameters, and no dynamic sort key
        // is ever sent from here.
        val response = catalogApi.fetchCategory(
            erpId = categoryId,
            filter = FilterParametersDTO(
                pagination = PaginationParametersDTO(null, null, continuation),
                sorting = filter.sorting,
                parameters = filter.parameters.toValueLists()
            ),
            dynamicSortKey = null
        )
        // Partial data carried by a Failure or Error is mapped as well, so callers can still use
        // it alongside the message or throwable.
        when (response) {
            is AsyncResult.Success -> AsyncResult.success(response.data.toCategory())
            is AsyncResult.Failure -> AsyncResult.failure(response.message, response.data?.toCategory())
            is AsyncResult.Error -> AsyncResult.error(response.throwable, response.data?.toCategory())
        }
    }

    override suspend fun loadCategories(
        erpIds: List<String>
    ): AsyncResult<List<Category>> = withContext(dispatcher) {
        // A missing result list becomes an empty list, so a Success with no result yields an empty
        // category list rather than an error.
        when (val response = catalogApi.fetchCategories(CategoryListingBodyDTO(erpIds))) {
            is AsyncResult.Success -> AsyncResult.success(
                response.data.result.orEmpty().map { it.toCategory() }
            )
            is AsyncResult.Failure -> AsyncResult.failure(
                response.message,
                response.data?.let { categoryListingResultDTO ->
                    categoryListingResultDTO.result.orEmpty().map { it.toCategory() }
                }
            )
            is AsyncResult.Error -> AsyncResult.error(
                response.throwable,
                response.data?.let { categoryListingResultDTO ->
                    categoryListingResultDTO.result.orEmpty().map { it.toCategory() }
                }
            )
        }
    }
}
