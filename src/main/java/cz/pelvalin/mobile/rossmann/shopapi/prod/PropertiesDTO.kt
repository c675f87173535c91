/*
 * Serializable product properties in which every field is optional and decodes to null when
 * missing.
 */
package cz.pelvalin.mobile.rossmann.shopapi.prod

import kotlinx.serialization.Serializable

@Serializable
internal data class PropertiesDTO(
    val amount: String? = null,
    val variantColor: String? = null,
    val cartMaxQuantity: Int? = null
)
