/*
 * Serializable holder of an optional instrument string, which is null when absent.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.Serializable

@Serializable
data class ParametersDTO(
        val instrument       : String?                = null
)
