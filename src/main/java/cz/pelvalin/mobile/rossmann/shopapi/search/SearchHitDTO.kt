package cz.pelvalin.mobile.rossmann.shopapi.search

import kotlinx.serialization.Serializable

/**
 * Base of the search hit types; the concrete type is resolved by [SearchHitDTOSerializer].
 */
@Serializable(with = SearchHitDTOSerializer::class)
sealed class SearchHitDTO
