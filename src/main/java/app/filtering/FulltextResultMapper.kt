/*
 * Maps a fulltext search result into FilterData the same way categories are mapped. It also turns
 * domain FilterParameters back into a request DTO that asks for the filter definition without
 * pagination.
 */
package app.filtering

import filter.FilterData
import filter.FilterParameters
import filter.toValueLists
import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FilterParametersDTO.FilteringOptions
import cz.pelvalin.mobile.rossmann.shopapi.search.FulltextResultDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.SearchHitDTO

fun FulltextResultDTO<SearchHitDTO>.mapFulltextResult(): FilterData {
    // For example, totalSize 120 with overrun true gives "120+", and a null size gives "0".
    val productCount: String = buildString {
        append(totalSize ?: 0L)
        if (overrun == true) append("+")
    }
    val filterDescription = filterDescription?.let {
        it.toFilterDescription()
    }
    val appliedFilterParameters = filterParameters?.let {
        // The description is mapped a second time here instead of reusing filterDescription.
        it.toFilterResult(this.filterDescription?.toFilterDescription())
    }

    return FilterData(
        productCount,
        filterDescription,
        appliedFilterParameters,
    )
}

fun FilterParameters.toFilterParametersDTO() =
    FilterParametersDTO(
        pagination = null,
        sorting = sorting,
        parameters = parameters.toValueLists(),
        options = FilteringOptions.FILTER_DEFINITION,
    )
