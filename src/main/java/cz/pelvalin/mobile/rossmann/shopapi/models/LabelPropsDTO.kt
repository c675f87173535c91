/*
 * Serializable label properties holding a required flagType string, with no default.
 */
package cz.pelvalin.mobile.rossmann.shopapi.models

import kotlinx.serialization.Serializable

@Serializable
data class LabelPropsDTO(
    val flagType: String,
)
