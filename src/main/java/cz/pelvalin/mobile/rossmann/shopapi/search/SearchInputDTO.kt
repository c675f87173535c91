/*
 * Search input of query text, entity types to search, and an optional filter defaulting to null.
 */
package cz.pelvalin.mobile.rossmann.shopapi.search

import entity.EshopEntityType
import kotlinx.serialization.Serializable

@Serializable
data class SearchInputDTO(
    val query: String,
    val types: List<EshopEntityType>,
    val filter: FilterParametersDTO? = null,
)
