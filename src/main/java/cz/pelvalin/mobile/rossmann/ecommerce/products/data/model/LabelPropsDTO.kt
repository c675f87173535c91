/*
 * Serializable label properties whose flagType has no default, so decoding needs it present.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.products.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LabelPropsDTO(
    val flagType: String
)
