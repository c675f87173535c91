/*
 * Serializable total hit count and continuation string, both null when missing from the input.
 */
package cz.pelvalin.mobile.rossmann.shopapi.prod

import kotlinx.serialization.Serializable

@Serializable
data class CategoryPropertiesDTO(
    val totalHits: Int? = null,
    val continuation : String? = null
)
