/*
 * Maps a search filter description into the domain form, converting sorting to named links and
 * flattening all attribute groups into one attribute list.
 */
package app.filtering

import filter.Attribute
import filter.FilterDescription
import cz.pelvalin.mobile.rossmann.shopapi.search.FilterDescriptionDTO
import cz.pelvalin.mobile.rossmann.shopapi.search.FilteringAttrGroupDTO

fun FilterDescriptionDTO.toFilterDescription(): FilterDescription {
    val attributeList = mapAttributeGroups(attrGroups)
    return FilterDescription(
        sorting = sorting.toNamedLinks(),
        filters = attributeList
    )
}

private fun mapAttributeGroups(
    filters: List<FilteringAttrGroupDTO>?,
): MutableList<Attribute<*>> {
    val attributeList = mutableListOf<Attribute<*>>()
    // Null group lists and groups without attributes are skipped, and attributes that map to null
    // are dropped, so the list may be empty.
    filters?.forEach { group ->
        group.attributes?.let { attributes ->
            attributeList += attributes.mapNotNull { it.toFilterAttribute() }
        }
    }
    return attributeList
}
