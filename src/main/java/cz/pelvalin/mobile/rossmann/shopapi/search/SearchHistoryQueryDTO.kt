/*
 * Serializable wrapper around one required, non-null search query string.
 */
package cz.pelvalin.mobile.rossmann.shopapi.search

import kotlinx.serialization.Serializable

@Serializable
data class SearchHistoryQueryDTO(
    val query: String,
)
