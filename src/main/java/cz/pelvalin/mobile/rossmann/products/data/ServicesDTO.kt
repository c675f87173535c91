/*
 * Serializable payload that pairs payment and delivery data for the services mapper.
 */
package cz.pelvalin.mobile.rossmann.products.data

import kotlinx.serialization.Serializable

@Serializable
data class ServicesDTO(val payments: PaymentsDTO, val deliveries: DeliveriesDTO)
