/*
 * Backs a product list and its filters for one fixed fulltext query. fetchItem runs a detailed
 * product search built from the current filterParameters and the searchInWholeCatalog flag, maps
 * the hits to FilterData with the "entityType" filter removed, and publishes only successful
 * results on the StateFlow. fetchPage asks the API to complete one filter attribute for typed
 * text. filterParameters is read afresh on each fetchItem call, so setFilterParameters must run
 * before fetchItem for a new filter to apply.
 */
package cz.pelvalin.mobile.rossmann.products.filter.data

import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FulltextResultDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.SearchHitDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.SearchInputDTO
import entity.EshopEntityType
import filter.Attribute
import filter.FilterData
import filter.FilterParameters
import filter.ParameterValue
import api.FulltextApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.filtering.toFilterParametersDTO
import app.filtering.mapFulltextResult
import app.filtering.toFilterAttribute
import app.listing.ProductRepository
import app.util.AsyncResult

class FulltextFilterRepository(
    private val searchQuery: String,
    private var filterParameters: FilterParameters,
    private val searchInWholeCatalog: Boolean,
    private val api: FulltextApi,
) : ProductRepository {

    /**
     * Starts with an empty FilterData instead of null, so observers see a non-null value before
     * the first fetch; only a successful fetchItem replaces it.
     */
    private val state = MutableStateFlow<FilterData?>(FilterData("", null, null))

    override fun observeItems(): StateFlow<FilterData?> = state

    override fun getFilterParameters() = filterParameters

    override fun setFilterParameters(filterParameters: FilterParameters) {
        this.filterParameters = filterParameters
    }

    /**
     * Sends the fixed searchQuery with an empty FilterParametersDTO, so the current
     * filterParameters do not narrow the completion. A successful response that toFilterAttribute
     * turns into null is reported as a Failure with a fixed message.
     */
    override suspend fun fetchPage(query: String): AsyncResult<Attribute<*>?> =
        when (
            val result = api.completeFilter(
                SearchInputDTO(
                    query = searchQuery,
                    types = listOf(EshopEntityType.product),
                    FilterParametersDTO()
                ),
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
     * Failure and Error keep any partial data, mapped the same way as a success. The also step
     * writes only Success results to state, so a failed call leaves the last good FilterData on
     * screen.
     */
    override suspend fun fetchItem(query: String?): AsyncResult<FilterData?> =
        when (val result = api.searchDetailed(buildSearchInput(), query, null, null)) {
            is AsyncResult.Success -> AsyncResult.success(mapFilterData(result.data))
            is AsyncResult.Failure -> AsyncResult.failure(result.message, result.data?.let { mapFilterData(it) })
            is AsyncResult.Error -> AsyncResult.error(result.throwable, result.data?.let { mapFilterData(it) })
        }
            .also { if (it is AsyncResult.Success) state.value = it.data }

    /**
     * Adds a "searchInWholeCatalog" parameter holding "true" or "false" to the current parameters
     * and keeps the current sorting. It is rebuilt on every call, so it always reflects the latest
     * setFilterParameters.
     */
    fun buildSearchInput() =
        SearchInputDTO(
            query = searchQuery,
            types = listOf(EshopEntityType.product),
            filter = (
                FilterParameters.create(
                    sorting = filterParameters.sorting,
                    parameters = filterParameters.parameters.plus(
                        "searchInWholeCatalog" to ParameterValue.Simple(
                            listOf(
                                searchInWholeCatalog.toString()
                            )
                        )
                    ),
                ).toFilterParametersDTO()
            ),
        )

    // Drops the "entityType" filter from the mapped filter description.
    private fun mapFilterData(dto: FulltextResultDTO<SearchHitDTO>) =
        dto.mapFulltextResult().let { data ->
            data.copy(
                filterDescription = data.filterDescription?.let { description ->
                    description.copy(
                        filters = description.filters?.filter { it.name != "entityType" } ?: emptyList()
                    )
                }
            )
        }
}
