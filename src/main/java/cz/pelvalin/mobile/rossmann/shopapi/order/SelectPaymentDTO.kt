/*
 * Wraps the payment choices sent when selecting a payment.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.Serializable

@Serializable
data class SelectPaymentDTO(val selectedPayments: List<SelectedPaymentDTO>) {
    /**
     * Builds a one-element list; a null parameters string gives that payment null parameters
     * instead of a ParametersDTO.
     */
    constructor(serviceId: String, parameters: String?) : this(
        listOf(
            SelectedPaymentDTO(
                serviceId,
                parameters?.let {
                    ParametersDTO(
                        it
                    )
                }
            )
        )
    )
}
