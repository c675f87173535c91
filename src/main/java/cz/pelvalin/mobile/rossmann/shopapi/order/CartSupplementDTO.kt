/*
 * Serializable cart supplement that pairs a payment return URL with the list of chosen payments.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.Serializable

@Serializable
data class CartSupplementDTO(
    val paymentReturnUrl: String,
    val selectedPayments: List<SelectedPaymentDTO>,
) {
    /**
     * Shortcut that wraps a single service id into a one-element selected payment list.
     */
    constructor(paymentReturnUrl: String, serviceId: String) : this(
        paymentReturnUrl = paymentReturnUrl,
        selectedPayments = listOf(
            SelectedPaymentDTO(serviceId),
        ),
    )
}
