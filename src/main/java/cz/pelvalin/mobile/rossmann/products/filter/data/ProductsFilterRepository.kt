package cz.pelvalin.mobile.rossmann.products.filter.data

import catalog.CatalogApi
import filter.Attribute
import filter.FilterData
import filter.FilterParameters
import kotlinx.coroutines.flow.MutableStateFlow
import mapping.mapCategory
import mapping.mapFilterParameters
import mapping.toFilterAttribute
import app.listing.ProductRepository
import app.util.AsyncResult

/**
 * Category listing. categoryId may be null and is passed to the API as is. filterParameters can be
 * reassigned, and each request reads its current value.
 */
class ProductsFilterRepository(
    private val categoryId: String?,
    override var filterParameters: FilterParameters,
    private val catalogApi: CatalogApi,
) : ProductRepository {

    /**
     * Stays empty until a refresh succeeds. Failed refreshes leave the last good data in place.
     */
    private val state = MutableStateFlow(FilterData("", null, null))

    override fun observeItems() = state

    /**
     * Passes the current filterParameters, so the attribute lookup reflects the active filters.
     */
    override suspend fun getCompleteFilter(query: String): AsyncResult<Attribute<*>> =
        when (
            val result = catalogApi.fetchFilteringAttribute(
                categoryId,
                mapFilterParameters(filterParameters),
                query
            )
        ) {
            is AsyncResult.Success -> toFilterAttribute(result.data)
                ?.let { AsyncResult.success(it) }
                ?: AsyncResult.failure("attribute cannot be converted")
            is AsyncResult.Failure -> AsyncResult.failure(result.message)
            is AsyncResult.Error -> AsyncResult.error(result.throwable)
        }

    /**
     * Only Success updates state. Partial data from Failure or Error is returned but not kept.
     */
    override suspend fun refreshFilterData(query: String): AsyncResult<FilterData> =
        when (val result = catalogApi.fetchCategory(categoryId, mapFilterParameters(filterParameters), query)) {
            is AsyncResult.Success -> AsyncResult.success(mapCategory(result.data))
            is AsyncResult.Failure -> AsyncResult.failureWithData(result.message, result.data?.let { mapCategory(it) })
            is AsyncResult.Error -> AsyncResult.errorWithData(result.throwable, result.data?.let { mapCategory(it) })
        }
            .also { if (it is AsyncResult.Success) state.value = it.data }
}
