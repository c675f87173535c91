/*
 * Describes one store for kotlinx serialization, nesting coordinates, phones, opening hours and
 * extra properties as their own types.
 */
package cz.pelvalin.mobile.rossmann.shopapi.store

import app.dto.GpsCoordsDTO as GpsDTO
import kotlinx.serialization.Serializable

/**
 * Only id, erpId, street, city, zip and phones lack defaults, so decoding fails when any of them
 * is absent.
 */
@Serializable
data class StoreInfoDTO(
    val id: String,
    val erpId: String,
    val title: String? = null,

    val titleAlt: String? = null,
    val titleShort: String? = null,

    val gps: GpsDTO? = null,

    val street: String,
    val city: String,
    val zip: String,

    val phones: List<StorePhoneDTO>,
    val openingHours: List<StoreOpeningHoursDTO> = listOf(),

    val description: String? = null,

    val tags: List<String> = listOf(),

    val properties: StoreInfoPropertiesDTO? = null,
)
