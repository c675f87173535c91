/*
 * Serializable payment choice: a service id plus optional parameters that default to null.
 */
package cz.pelvalin.mobile.rossmann.shopapi.order

import kotlinx.serialization.Serializable

@Serializable
data class SelectedPaymentDTO(
    val serviceId: String,
    val parameters: ParametersDTO? = null
)
