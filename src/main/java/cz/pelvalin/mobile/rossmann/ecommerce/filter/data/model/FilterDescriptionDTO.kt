/*
 * Serializable model bundling attribute groups and sorting options; both lists are required when
 * decoding.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.filter.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class FilterDescriptionDTO(
    val attrGroups: List<FilterAttrGroupsDTO>,
    val sorting: List<FilterSortingDTO>
)
