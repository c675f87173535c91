/*
 * Serializable holder for two optional delivery strings; a missing key decodes as null.
 */
package cz.pelvalin.mobile.rossmann.products.data

import kotlinx.serialization.Serializable

@Serializable
data class DeliveriesDTO(
    val homeDelivery: String? = null,
    val clickAndCollect: String? = null,
)
