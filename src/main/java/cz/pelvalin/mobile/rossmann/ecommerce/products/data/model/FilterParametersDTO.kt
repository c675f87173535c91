/*
 * Serializable filter request holding optional pagination, a sorting key, multi-valued parameters
 * by name and a private filtering mode; every field has a default, so an empty instance
 * deserializes.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.products.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FilterParametersDTO(
    val pagination: PaginationParameters? = null,
    val sorting: String? = null,
    val parameters: Map<String, List<String>> = emptyMap(),
    private val options: FilteringOptions? = null,
) {
    @Serializable
    data class PaginationParameters(
        val limit: Int? = null,
        val offset: Int? = null,
        val continuation: String? = null,
    )

    @Serializable
    enum class FilteringOptions {
        EVENLY_DISTRIBUTED_RESULTS,
        DEFAULT,
        DIRECT_PRODUCTS,
    }
}
