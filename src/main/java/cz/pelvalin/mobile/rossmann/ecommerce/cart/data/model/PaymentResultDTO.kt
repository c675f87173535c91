/*
 * Carries a return URL with its string parameters, and decoding fails if either field is missing,
 * since neither has a default.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentResultDTO(
    val returnUrl: String,
    val returnParams: Map<String, String>
)
