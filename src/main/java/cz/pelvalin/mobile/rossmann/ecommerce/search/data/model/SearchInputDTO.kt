/*
 * Serializable search request holding query text, requested result types and an optional filter.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.search.data.model

import cz.pelvalin.mobile.rossmann.ecommerce.products.data.model.FilterParametersDTO
import kotlinx.serialization.Serializable

@Serializable
data class SearchInputDTO(
    val query: String,
    val types: List<SearchType>,
    val filter: FilterParametersDTO? = null,
) {
    @Serializable
    enum class SearchType {
        /**
         * Only product results can be requested.
         */
        PRODUCT
    }
}
