/*
 * Holds one category's listing in a StateFlow and loads it page by page from the catalog API.
 * refresh fetches the listing from the start with a new filter and sort key and replaces the held
 * category. loadNextPage reuses the held category's applied filters and continuation token, plus
 * the stored sort key, to fetch the following page and merge it in. saveProduct seeds the state
 * without a request, so loadNextPage only works after saveProduct or a successful refresh.
 * Observers read every change through observeProducts, and the directProducts flag picks the
 * filtering option for each request.
 */
package cz.pelvalin.mobile.rossmann.products.data

import api.CatalogApi
import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.PaginationParametersDTO
import app.product2.ProductLocalSource
import filter.FilterParameters
import app.filtering.FilterParametersBuilder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import app.product.mapping.merge
import app.product.mapping.toCategory
import app.product3.Category
import app.util.AsyncResult

class CategoryPreviewRepository(
    private val categoryErpId: String,
    private val directProducts: Boolean,
    private val catalogApi: CatalogApi,
    private val dispatcher: CoroutineDispatcher
) : ProductLocalSource {

    /**
     * Sent as the dynamic sort key on every fetch; only saveProduct and refresh change it.
     */
    private var sortKey: String? = null

    /**
     * Stays null until saveProduct or a successful refresh, and failed loads never change it.
     */
    private val categoryState = MutableStateFlow<Category?>(null)
    private val categoryFlow: StateFlow<Category?> = categoryState
    override fun observeProducts(): StateFlow<Category?> = categoryFlow

    override fun saveProduct(
        category: Category,
        sortKey: String?
    ) {
        categoryState.value = category
        this.sortKey = sortKey
    }

    /**
     * The category ERP id given at construction is the erpId for every fetch.
     */
    override fun getStoreId(): String = categoryErpId

    override suspend fun loadNextPage(): AsyncResult<Category> = withContext(dispatcher) {
        val currentFilterParameters = categoryState.value?.appliedFilterParameters
        // With no held category, or none with a continuation token, this returns a
        // "NEXT_PAGE_ERROR" failure without calling the API.
        val continuation = categoryState.value?.pagination?.continuation ?: run {
            return@withContext AsyncResult.failure(
                message = "NEXT_PAGE_ERROR"
            )
        }
        // Sorting and parameters come from the held category, so the next page follows the
        // currently applied filter, and missing parameters become an empty list.
        val response = catalogApi.fetchCategory(
            erpId = getStoreId(),
            filter = FilterParametersBuilder(
                pagination = PaginationParametersDTO(null, null, continuation),
                sorting = currentFilterParameters?.sorting,
                options = resolveFilteringOptions()
            ).setParameters(currentFilterParameters?.parameters.orEmpty())
                .build(),
            dynamicSortKey = sortKey
        )
        val result = when (response) {
            is AsyncResult.Success -> AsyncResult.success(response.data.toCategory())
            is AsyncResult.Failure -> AsyncResult.failure(response.message, response.data?.toCategory())
            is AsyncResult.Error -> AsyncResult.error(response.throwable, response.data?.toCategory())
        }
        // Failure and Error results are returned but never merged into the state, even when they
        // carry partial data.
        if (result is AsyncResult.Success) {
            // Append the loaded page to the category already held
            categoryState.value = categoryState.value?.merge(result.data)
        }
        return@withContext result
    }

    override suspend fun refresh(filter: FilterParameters?, sortKey: String?): AsyncResult<Category> =
        withContext(dispatcher) {
            // The sort key is stored before the request, so it changes even when the request
            // fails.
            this@CategoryPreviewRepository.sortKey = sortKey
            // Unlike loadNextPage, the pagination carries no continuation token.
            val response = catalogApi.fetchCategory(
                erpId = getStoreId(),
                filter = FilterParametersBuilder(
                    pagination = PaginationParametersDTO(null),
                    sorting = filter?.sorting,
                    options = resolveFilteringOptions()
                ).setParameters(filter?.parameters.orEmpty())
                    .build(),
                dynamicSortKey = sortKey
            )
            val result = when (response) {
                is AsyncResult.Success -> AsyncResult.success(response.data.toCategory())
                is AsyncResult.Failure -> AsyncResult.failure(response.message, response.data?.toCategory())
                is AsyncResult.Error -> AsyncResult.error(response.throwable, response.data?.toCategory())
            }
            if (result is AsyncResult.Success) {
                // The new result replaces the held category instead of being merged into it, so
                // pages loaded earlier are dropped.
                categoryState.value = result.data
            }
            result
        }

    /**
     * Returns DIRECT_PRODUCTS when directProducts is true, otherwise DEFAULT.
     */
    private fun resolveFilteringOptions(): FilterParametersDTO.FilteringOptions {
        return if (!directProducts) {
            FilterParametersDTO.FilteringOptions.DEFAULT
        } else {
            FilterParametersDTO.FilteringOptions.DIRECT_PRODUCTS
        }
    }

    companion object
}
