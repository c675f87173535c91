/*
 * Loads a category's products through CatalogApi on the given dispatcher and keeps the latest
 * Category tree in a StateFlow that observeSelected exposes. fetchProduct has to run first: it
 * requests the first page with new filters, stores the sort order and replaces the held state.
 * loadDefault and fetchById then take the continuation stored on a node of that tree and request
 * the next page with the same applied filters and sort order. They merge a successful page back
 * into the tree. With no held tree, no matching node or no continuation, they return a failure
 * without making a request.
 */
package cz.pelvalin.mobile.rossmann.products.data

import app.product2.ProductSource
import app.product2.findByErpId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.filtering.FilterParametersBuilder
import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.PaginationParametersDTO
import filter.FilterParameters
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import api.CatalogApi
import app.product3.Category
import kotlinx.coroutines.CoroutineDispatcher
import app.product.mapping.mergeSubCategory
import app.product.mapping.toCategory
import app.util.AsyncResult

class CategoryRepository(
    private val categoryErpId: String,
    private val catalogApi: CatalogApi,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) :
    ProductSource {

    /**
     * Holds the last loaded category tree; it is null until fetchProduct succeeds, and only
     * successful responses change it.
     */
    private val mutableState: MutableStateFlow<Category?> = kotlinx.coroutines.flow.MutableStateFlow(null)
    private val state: StateFlow<Category?> = mutableState

    /**
     * Overwritten on every fetchProduct call, even with null, and read back through country so
     * that page requests repeat it.
     */
    private var sortOrder: String? = null

    /**
     * region is the fixed category ERP id given at construction; loadDefault both looks up and
     * requests this id.
     */
    override val region: String
        get() = categoryErpId

    override val country: String?
        get() = sortOrder

    /**
     * Example: if the held tree has a node whose ERP id equals categoryErpId and whose pagination
     * continuation is "p2", the request carries PaginationParametersDTO(null, null, "p2") with
     * DIRECT_PRODUCTS options; a missing node or continuation gives failure "NEXT_PAGE_ERROR".
     */
    override suspend fun loadDefault(): AsyncResult<Category> = withContext(dispatcher) {
        // Filters are read from the tree held when the call starts, so the next page reuses the
        // filters the first page was loaded with.
        val state = mutableState.value
        val appliedFilters = state?.appliedFilterParameters

        mutableState.value?.findByErpId(region)?.run {
            pagination?.continuation?.let { nextPageId ->
                val paginationParametersDTO = PaginationParametersDTO(null, null, nextPageId)
                val filteringOptions = FilterParametersDTO.FilteringOptions.DIRECT_PRODUCTS
                val filters = FilterParametersBuilder(
                    pagination = paginationParametersDTO,
                    sorting = appliedFilters?.sorting,
                    options = filteringOptions
                ).setParameters(
                    parameters = appliedFilters?.parameters ?: emptyMap()
                ).build()

                // Each result kind is mapped to a Category, and any partial data on failure or
                // error is mapped the same way.
                when (val result = catalogApi.loadCatalog(region, filters, country)) {
                    is AsyncResult.Success -> AsyncResult.success(result.data.toCategory())
                    is AsyncResult.Failure -> AsyncResult.failure(result.message, result.data?.toCategory())
                    is AsyncResult.Error -> AsyncResult.error(result.throwable, result.data?.toCategory())
                }.also {
                    // Only a success is merged into the current tree; a failure or error leaves
                    // the held state as it was.
                    if (it is AsyncResult.Success) {
                        mutableState.value = mutableState.value?.mergeSubCategory(it.data)
                    }
                }
            } ?: AsyncResult.failure("NEXT_PAGE_ERROR")
        } ?: run {
            AsyncResult.failure("NEXT_PAGE_ERROR")
        }
    }

    /**
     * Works like loadDefault, but it looks up and requests the given id instead of region and uses
     * DEFAULT filtering options.
     */
    override suspend fun fetchById(id: String): AsyncResult<Category> = withContext(dispatcher) {
        val state = mutableState.value
        val appliedFilters = state?.appliedFilterParameters

        mutableState.value?.findByErpId(id)?.run {
            pagination?.continuation?.let { nextPageId ->
                val paginationParametersDTO = PaginationParametersDTO(null, null, nextPageId)
                val filteringOptions = FilterParametersDTO.FilteringOptions.DEFAULT
                val filters = FilterParametersBuilder(
                    pagination = paginationParametersDTO,
                    sorting = appliedFilters?.sorting,
                    options = filteringOptions
                ).setParameters(
                    parameters = appliedFilters?.parameters ?: emptyMap()
                ).build()

                when (val result = catalogApi.loadCatalog(id, filters, country)) {
                    is AsyncResult.Success -> AsyncResult.success(result.data.toCategory())
                    is AsyncResult.Failure -> AsyncResult.failure(result.message, result.data?.toCategory())
                    is AsyncResult.Error -> AsyncResult.error(result.throwable, result.data?.toCategory())
                }.also {
                    if (it is AsyncResult.Success) {
                        mutableState.value = mutableState.value?.mergeSubCategory(it.data)
                    }
                }
            } ?: AsyncResult.failure("NEXT_PAGE_ERROR")
        } ?: run {
            AsyncResult.failure("NEXT_PAGE_ERROR")
        }
    }

    /**
     * Starts a fresh listing for region, ignoring any continuation in the held tree.
     */
    override suspend fun fetchProduct(
        filterParameters: FilterParameters,
        sortOrder: String?
    ): AsyncResult<Category> = withContext(dispatcher) {
        // Remembered so that following page loads use the same value
        this@CategoryRepository.sortOrder = sortOrder

        val filteringOptions = FilterParametersDTO.FilteringOptions.EVENLY_DISTRIBUTED_RESULTS
        val sorting = filterParameters?.sorting
        // A default PaginationParametersDTO carries no continuation, so the request starts from
        // the first page.
        val paginationParametersDTO = PaginationParametersDTO()
        val filters = FilterParametersBuilder(
            pagination = paginationParametersDTO,
            sorting = sorting,
            options = filteringOptions
        ).setParameters(
            parameters = filterParameters?.parameters ?: emptyMap()
        ).build()

        when (val result = catalogApi.loadCatalog(region, filters, sortOrder)) {
            is AsyncResult.Success -> AsyncResult.success(result.data.toCategory())
            is AsyncResult.Failure -> AsyncResult.failure(result.message, result.data?.toCategory())
            is AsyncResult.Error -> AsyncResult.error(result.throwable, result.data?.toCategory())
        }.also {
            // A success replaces the whole tree instead of merging into it, so pages merged
            // earlier are dropped.
            if (it is AsyncResult.Success) {
                mutableState.value = it.data
            }
        }
    }

    /**
     * Callers get a read-only view and cannot change the held tree.
     */
    override fun observeSelected(): StateFlow<Category?> = state
}
