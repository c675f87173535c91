/*
 * Backs a category product list and its filters. It follows the same flow as the fulltext
 * repository, but both calls go to the catalog API with the category id, which may be null.
 * fetchItem maps the category with mapCategory and publishes successful results. fetchPage loads
 * one filtering attribute.
 */
package cz.pelvalin.mobile.rossmann.products.filter.data

import api.CatalogApi
import filter.Attribute
import filter.FilterData
import filter.FilterParameters
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.filtering.mapCategory
import app.filtering.toFilterParametersDTO
import app.filtering.toFilterAttribute
import app.listing.ProductRepository
import app.util.AsyncResult

class ProductsFilterRepository(
    private val categoryId: String?,
    private var filterParameters: FilterParameters,
    private val catalogApi: CatalogApi,
) : ProductRepository {

    /**
     * Non-null empty FilterData until the first successful fetchItem.
     */
    private val state = MutableStateFlow<FilterData?>(FilterData("", null, null))

    override fun observeItems(): StateFlow<FilterData?> = state

    override fun getFilterParameters() = filterParameters

    override fun setFilterParameters(filterParameters: FilterParameters) {
        this.filterParameters = filterParameters
    }

    /**
     * Passes the current filterParameters, so the attribute's options reflect the active filters.
     * A Success whose data converts to null becomes a Failure.
     */
    override suspend fun fetchPage(query: String): AsyncResult<Attribute<*>?> =
        when (
            val result = catalogApi.fetchFilteringAttribute(
                categoryId,
                filterParameters.toFilterParametersDTO(),
                query
            )
        ) {
            is AsyncResult.Success -> result.data.toFilterAttribute()
                ?.let { AsyncResult.success(it) }
                ?: AsyncResult.failure("attribute cannot be converted")
            is AsyncResult.Failure -> AsyncResult.failure(result.message)
            is AsyncResult.Error -> AsyncResult.error(result.throwable)
        }

    /**
     * Partial data on Failure or Error is mapped too, but only Success updates state.
     */
    override suspend fun fetchItem(query: String?): AsyncResult<FilterData?> =
        when (val result = catalogApi.fetchCategory(categoryId, filterParameters.toFilterParametersDTO(), query)) {
            is AsyncResult.Success -> AsyncResult.success(result.data.mapCategory())
            is AsyncResult.Failure -> AsyncResult.failure(result.message, result.data?.let { it.mapCategory() })
            is AsyncResult.Error -> AsyncResult.error(result.throwable, result.data?.let { it.mapCategory() })
        }
            .also { if (it is AsyncResult.Success) state.value = it.data }
}
