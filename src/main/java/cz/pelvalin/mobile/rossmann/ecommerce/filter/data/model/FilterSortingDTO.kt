/*
 * Serializable sorting option made of a title and a name, both required strings.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.filter.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class FilterSortingDTO(
    val title: String,
    val name: String
)
