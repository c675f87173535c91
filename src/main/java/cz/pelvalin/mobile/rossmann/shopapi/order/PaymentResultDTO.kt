/*
 * Serializable holder of a return URL with its string-to-string parameters.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.Serializable

@Serializable
data class PaymentResultDTO(
    val returnUrl: String,
    val returnParams: Map<String, String>,
)
