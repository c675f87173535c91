/*
 * Carries a fulltext search response, generic over the type of its result items.
 */
package cz.pelvalin.mobile.rossmann.shopapi.search

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys absent from the payload decode as null.
 */
@Serializable
data class FulltextResultDTO<T> (
	val result: @Serializable List<T>? = null,
	val totalSize: Long? = null,
	val query: String? = null,
	val topHits: @Serializable List<SearchHitDTO>? = null,
	val filterParameters: FilterParametersDTO? = null,
	val filterDescription: FilterDescriptionDTO? = null,
	val overrun: Boolean? = null
)
