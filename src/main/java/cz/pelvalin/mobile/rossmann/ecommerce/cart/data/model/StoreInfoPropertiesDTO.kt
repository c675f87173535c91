/*
 * Extra store data nested in StoreInfoDTO; each field decodes to zero or empty when absent.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
data class StoreInfoPropertiesDTO(
    val missingProductsCount: Int = 0,
    val missingProducts: String = ""
)
