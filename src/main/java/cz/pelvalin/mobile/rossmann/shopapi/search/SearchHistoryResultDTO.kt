/*
 * Search history strings plus top hits; both fields default to null when absent.
 */
package cz.pelvalin.mobile.rossmann.shopapi.search

import kotlinx.serialization.Serializable

@Serializable
data class SearchHistoryResultDTO(
    val history: List<String>? = null,
    val topHits: List<SearchHitDTO>? = null,
)
