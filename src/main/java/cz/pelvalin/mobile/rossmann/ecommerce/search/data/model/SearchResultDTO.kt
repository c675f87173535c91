/*
 * Describes the serializable shape of a search response: matched products wrapped as entities, a
 * total count, the query, top hits and filter data.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.search.data.model

import cz.pelvalin.mobile.rossmann.ecommerce.filter.data.model.FilterDescriptionDTO
import cz.pelvalin.mobile.rossmann.ecommerce.products.data.model.FilterParametersDTO
import cz.pelvalin.mobile.rossmann.ecommerce.products.data.model.ProductDTO
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a response missing any key still decodes and leaves that field
 * null.
 */
@Serializable
internal data class SearchResultDTO(
    val result: List<SearchResultEntityDTO>? = null,
    val totalSize: Long? = null,
    val query: String? = null,
    val topHits: List<SearchTopHitDTO>? = null,
    val filterParameters: FilterParametersDTO? = null,
    val filterDescription: FilterDescriptionDTO? = null
) {
    /**
     * Unlike the outer fields, entity has no default, so a result item without it fails to decode.
     */
    @Serializable
    data class SearchResultEntityDTO(val entity: ProductDTO) {
        companion object
    }
    companion object
}
