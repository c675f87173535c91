/*
 * Serializable product reference; decoding requires erpId, id and title, since none has a default.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ProductInfoDTO(
    val erpId: String,
    val id: String,
    val title: String,
)
