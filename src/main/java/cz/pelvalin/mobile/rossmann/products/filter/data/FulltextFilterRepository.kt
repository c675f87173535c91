package cz.pelvalin.mobile.rossmann.products.filter.data

import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FulltextResultDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.SearchInputDTO
import entity.EshopEntityType
import filter.Attribute
import filter.FilterData
import filter.FilterParameters
import filter.ParameterValue
import fulltext.FulltextApi
import kotlinx.coroutines.flow.MutableStateFlow
import mapping.mapFilterParameters
import mapping.mapFulltextResult
import mapping.toFilterAttribute
import app.listing.ProductRepository
import app.util.AsyncResult

/**
 * Search-result listing for one fixed query. filterParameters can be reassigned, and each request
 * reads its current value.
 */
class FulltextFilterRepository(
    private val searchQuery: String,
    override var filterParameters: FilterParameters,
    private val searchInWholeCatalog: Boolean,
    private val api: FulltextApi,
) : ProductRepository {

    /**
     * Holds empty FilterData until the first successful refresh. Failures and errors never
     * overwrite it.
     */
    private val state = MutableStateFlow(FilterData("", null, null))

    override fun observeItems() = state

    /**
     * Sends an empty FilterParametersDTO, so the current filterParameters do not narrow the
     * attribute lookup. If the result cannot be converted, the call returns a Failure.
     */
    override suspend fun getCompleteFilter(query: String): AsyncResult<Attribute<*>> =
        when (
            val result = api.search(
                SearchInputDTO(
                    searchQuery = searchQuery,
                    searchFor = listOf(EshopEntityType.product()),
                    FilterParametersDTO()
                ),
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
     * Partial data on Failure or Error is mapped and returned to the caller but not published to
     * state.
     */
    override suspend fun refreshFilterData(query: String): AsyncResult<FilterData> =
        when (val result = api.searchDetailed(buildSearchInput(), query, null, null)) {
            is AsyncResult.Success -> AsyncResult.success(mapFilterData(result.data))
            is AsyncResult.Failure -> AsyncResult.failureWithData(result.message, result.data?.let { mapFilterData(it) })
            is AsyncResult.Error -> AsyncResult.errorWithData(result.throwable, result.data?.let { mapFilterData(it) })
        }
            .also { if (it is AsyncResult.Success) state.value = it.data }

    /**
     * Adds "searchInWholeCatalog" to the user's parameters as the single string "true" or "false",
     * using the current sorting.
     */
    fun buildSearchInput() =
        SearchInputDTO(
            searchQuery = searchQuery,
            searchFor = listOf(EshopEntityType.product()),
            mapFilterParameters(
                FilterParameters.of(
                    sort = filterParameters.sorting,
                    parameters = filterParameters.parameters.plus(
                        "searchInWholeCatalog" to ParameterValue.Simple(
                            listOf(
                                searchInWholeCatalog.toString()
                            )
                        )
                    ),
                )
            ),
        )

    // Drops the "entityType" filter from the mapped filter description.
    private fun mapFilterData(dto: FulltextResultDTO) =
        mapFulltextResult(dto).let { data ->
            data.copy(
                filterDescription = data.filterDescription?.let { description ->
                    description.copy(
                        filters = description.filters?.filter { it.name != "entityType" } ?: emptyList()
                    )
                }
            )
        }
}
