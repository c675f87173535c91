/*
 * Serializable pair of strings, title and name, describing one sorting option.
 */
package cz.pelvalin.mobile.rossmann.shopapi.search

import kotlinx.serialization.Serializable

@Serializable
data class SortingOptionDTO(
    val title: String,
    val name: String
)
