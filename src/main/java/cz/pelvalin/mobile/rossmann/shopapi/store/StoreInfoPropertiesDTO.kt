/*
 * Extra store data; both fields have defaults, so an empty object still decodes.
 */
package cz.pelvalin.mobile.rossmann.shopapi.store

import kotlinx.serialization.Serializable

@Serializable
data class StoreInfoPropertiesDTO(
    val missingProductsCount: Int? = null,
    val missingProducts: String = ""
)
