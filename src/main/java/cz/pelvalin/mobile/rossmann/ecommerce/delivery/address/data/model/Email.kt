/*
 * Wraps a single optional email string as a serializable object, defaulting to null.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.delivery.address.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Email(
    val email: String? = null,
)
