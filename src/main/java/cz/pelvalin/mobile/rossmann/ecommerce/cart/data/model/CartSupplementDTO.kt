/*
 * Serializable cart supplement holding the payment return URL and the list of selected payments.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CartSupplementDTO(

    val paymentReturnUrl: String,
    val selectedPayments: List<SelectedPaymentDTO>,
) {
    /**
     * Covers the single-payment case by wrapping serviceId in a one-element list.
     */
    constructor(paymentReturnUrl: String, serviceId: String): this(
        paymentReturnUrl = paymentReturnUrl,
        selectedPayments = listOf(SelectedPaymentDTO(serviceId)),
    )
}
