/*
 * Serializable delivery service with required id and erpId, whose price, deliveryTime and
 * properties become null when the input omits them.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class DeliveryServiceDTO(
    val id: String,
    val erpId: String,
    val price: PriceDTO? = null,
    val deliveryTime: String? = null,
    val properties: PropertiesDTO? = null,
) {

    @Serializable
    data class PropertiesDTO(
        val deliveryId: String,
    )
}
