/*
 * Serializable wrapper for an optional phone number, null when absent.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Phone(
    @SerialName("phone")
        val phone: String? = null,
)
