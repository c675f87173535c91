/*
 * Serializable store record with address, GPS position, phones, opening hours, optional titles,
 * description, tags and extra properties.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.data.model

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from the input, but a missing gps, street, city, zip, phones
 * or openingHours fails decoding.
 */
@Serializable
data class StoreInfoDTO(
    val id: String,
    val erpId: String,
    val title: String? = null,
    val titleAlt: String? = null,
    val titleShort: String? = null,
    val gps: GpsDTO,
    val street: String,
    val city: String,
    val zip: String,
    val phones: List<StorePhoneDTO>,
    val openingHours: List<StoreOpeningHoursDTO>,
    val description: String? = null,
    val tags: List<String> = emptyList(),
    val properties: StoreInfoPropertiesDTO? = null
)
