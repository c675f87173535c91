/*
 * Builds a filter-definition request from the current filterParameters and storeId, calls the
 * catalog API, and maps the returned DTOs into domain filter models. getCompleteFilter returns a
 * single filter attribute. refreshFilterData returns the whole filter data and, on success only,
 * also publishes it to the filterData state flow. Both methods read filterParameters when called,
 * so it should be set before a request is made.
 */
package cz.pelvalin.mobile.rossmann.products.filter.data

import api.CatalogApi
import result.ApiResult
import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO
import domain.ProductsFilterRepository
import kotlinx.coroutines.flow.MutableStateFlow
import mapping.FilterParametersBuilder
import mapping.toFilterAttribute
import mapping.toFilterData
import model.FilterAttribute
import model.FilterData
import model.FilterParameters

/**
 * The constructor parameter only seeds the mutable filterParameters property, and storeId, which
 * may be null, is passed unchanged to both API calls.
 */
internal class ProductsFilterRepositoryImpl(
    filterParameters: FilterParameters,
    private val storeId: String?,
    private val catalogApi: CatalogApi,
) : ProductsFilterRepository {
    /**
     * Holds a placeholder until the first successful refreshFilterData, and failed refreshes leave
     * the last published value in place.
     */
    override val filterData: MutableStateFlow<FilterData> = MutableStateFlow(FilterData("", null, null))


    /**
     * Each request reads this property anew, so replacing it changes what the next call sends.
     */
    override var filterParameters: FilterParameters = filterParameters

    override suspend fun getCompleteFilter(query: String?): ApiResult<FilterAttribute<*>> {
        // Sorting is left unset and the options ask for the filter definition, while values and
        // extras come from the current parameters.
        val filterParametersDTO = FilterParametersBuilder()
            .withValues(filterParameters.values)
            .withSort(null)
            .withOptions(FilterParametersDTO.FilteringOptions.FILTER_DEFINITION)
            .withExtras(filterParameters.extras)
            .build()

        // Every ApiResult variant is mapped: Exception keeps its message, Error keeps its
        // throwable, and both convert their partial data only when it is present.
        return when (val response = catalogApi.getFilteringAttribute(storeId, filterParametersDTO, query)) {
            is ApiResult.Success -> ApiResult.success(toFilterAttribute(response.data)!!)
            is ApiResult.Exception -> ApiResult.exception(
                response.message,
                response.data?.let { toFilterAttribute(it)!! })
            is ApiResult.Error -> ApiResult.error(
                response.throwable,
                response.data?.let { toFilterAttribute(it)!! })
        }
    }

    override suspend fun refreshFilterData(query: String?): ApiResult<FilterData> {
        val filterParametersDTO = FilterParametersBuilder()
            .withValues(filterParameters.values)
            .withSort(null)
            .withOptions(FilterParametersDTO.FilteringOptions.FILTER_DEFINITION)
            .withExtras(filterParameters.extras)
            .build()

        // The mapping matches getCompleteFilter, but it uses the category endpoint and converts
        // with toFilterData.
        return when (val response = catalogApi.getFilterCategory(storeId, filterParametersDTO, query)) {
            is ApiResult.Success -> ApiResult.success(toFilterData(response.data))
            is ApiResult.Exception -> ApiResult.exception(
                response.message,
                response.data?.let { toFilterData(it) })
            is ApiResult.Error -> ApiResult.error(
                response.throwable,
                response.data?.let { toFilterData(it) })
        }.also {
            // Only a success updates the shared flow, so observers never see partial data from
            // Exception or Error.
            if (it is ApiResult.Success) {
                filterData.value = it.data
            }
        }
    }
}
