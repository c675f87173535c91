/*
 * Request body that selects one payment service; the secondary constructor wraps the service id
 * into a one-element list.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SelectPaymentDTO(
    private val selectedPayments: List<SelectedPaymentDTO>,
) {
    constructor(serviceId: String) : this(
        listOf(SelectedPaymentDTO(serviceId))
    )
}
