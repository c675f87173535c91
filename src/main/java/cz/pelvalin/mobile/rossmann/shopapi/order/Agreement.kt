/*
 * Consent record read from JSON. Missing fields fall back to not granted and null. The JSON key
 * "object" maps to obj because object is a Kotlin keyword.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Agreement(
    val granted: Boolean = false,
    @SerialName("object")
    val obj: String? = null
)
