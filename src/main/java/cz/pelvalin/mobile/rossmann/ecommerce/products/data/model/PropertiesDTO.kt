package cz.pelvalin.mobile.rossmann.ecommerce.products.data.model

import kotlinx.serialization.Serializable

/**
 * Optional product properties.
 */
@Serializable
data class PropertiesDTO(
    val amount: String? = null,
    val variantColor: String? = null
)
