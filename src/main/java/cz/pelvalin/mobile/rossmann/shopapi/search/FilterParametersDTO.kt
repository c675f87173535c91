/*
 * Holds search filter input for serialization: optional pagination and sorting, a map from
 * parameter name to chosen values, and a mode; every field has a default, so an empty object
 * decodes.
 */
package cz.pelvalin.mobile.rossmann.shopapi.search

import kotlinx.serialization.Serializable

@Serializable
data class FilterParametersDTO(
    val pagination: PaginationParametersDTO? = null,
    val sorting: String? = null,
    val parameters: Map<String, List<String>> = mapOf(),
    val options: FilteringOptions? = null,
) {
    /**
     * Each mode is serialized under its constant name.
     */
    @Serializable
    enum class FilteringOptions {
        EVENLY_DISTRIBUTED_RESULTS, DEFAULT, DIRECT_PRODUCTS, FILTER_DEFINITION
    }
}
