package cz.pelvalin.mobile.rossmann.shopapi.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Default response model for case if response entity has no type or it is unknown.
 */
@Serializable
@SerialName("CATEGORY")
data class UnknownSearchHitDTO(
	val type: String?,
	val entity: JsonElement?
) : SearchHitDTO()
