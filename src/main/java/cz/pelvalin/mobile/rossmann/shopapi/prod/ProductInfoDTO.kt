/*
 * Product model for kotlinx.serialization: decoding fails without id and erpId, while every other
 * field defaults to null when absent.
 */
package cz.pelvalin.mobile.rossmann.shopapi.prod

import cz.pelvalin.mobile.rossmann.shopapi.price.PriceDTO
import kotlinx.serialization.Serializable

@Serializable
internal data class ProductInfoDTO(
    val id: String,
    val erpId: String,
    val price: PriceDTO? = null,
    val deliveryTime: String? = null,
    val title: String? = null,
    val properties: PropertiesDTO? = null
) {
    /**
     * A nested type, separate from the package-level PropertiesDTO with the same name.
     */
    @Serializable
    data class PropertiesDTO(
        val deliveryId: String? = null
    )
}
