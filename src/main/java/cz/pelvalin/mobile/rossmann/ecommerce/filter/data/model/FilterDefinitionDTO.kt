/*
 * Serializable record pairing a filter title with its value type, held as plain text.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.filter.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class FilterDefinitionDTO(
    val title: String,
    val valueType: String
)
