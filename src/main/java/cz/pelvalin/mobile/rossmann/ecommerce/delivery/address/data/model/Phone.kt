/*
 * Wraps a single optional phone string as a serializable object, defaulting to null.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.delivery.address.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Phone(
    val phone: String? = null,
)
