/*
 * Serializable pairing of a filtering group with its attribute list; both parts are optional and
 * default to null.
 */
package cz.pelvalin.mobile.rossmann.shopapi.search

import cz.pelvalin.flow.eef.client.prod.FilteringAttributeDTO

import filtering.FilteringGroup

import kotlinx.serialization.Serializable

@Serializable
data class FilteringAttrGroupDTO(
    val group: FilteringGroup? = null,
    val attributes: List<FilteringAttributeDTO>? = null,
)
