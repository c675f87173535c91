/*
 * Holds an online payment's redirect target and parameters; when redirectMethod is absent from the
 * input, it decodes as GET.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.payment.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class OnlinePaymentDTO(
    val paymentItemId: String,
    val redirectUrl: String,
    val redirectMethod: RedirectMethod = RedirectMethod.GET,
    val redirectParams: Map<String, String>
)
