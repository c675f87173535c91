/*
 * Chained builder for FilterParametersDTO. Each setter replaces one field and returns the same
 * builder, and build can be called at any point.
 */
package app.filtering

import filter.ParameterValue as FilterParam
import filter.toValueLists
import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO.FilteringOptions
import cz.pelvalin.mobile.rossmann.shopapi.search.PaginationParametersDTO

data class FilterParametersBuilder(
    private var pagination: PaginationParametersDTO? = null,
    private var sorting: String? = null,
    private var parameters: Map<String, List<String>>? = null,
    private var options: FilteringOptions? = null,
) {
    /**
     * Unset parameters are passed as an empty map rather than null.
     */
    fun build() = FilterParametersDTO(pagination, sorting, parameters.orEmpty(), options)

    fun setOptions(options: FilteringOptions?) = apply { this.options = options }

    fun setPagination(pagination: PaginationParametersDTO?) = apply { this.pagination = pagination }

    /**
     * Domain values are flattened to string lists here, when set, not at build time.
     */
    fun setParameters(parameters: Map<String, FilterParam>) =
        apply { this.parameters = parameters.toValueLists() }

    fun setSorting(sorting: String?) = apply { this.sorting = sorting }
}
