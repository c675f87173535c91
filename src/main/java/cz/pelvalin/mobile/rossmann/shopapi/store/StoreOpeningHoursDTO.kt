/*
 * Holds one opening-hours entry; every field defaults to null, so keys missing from the serialized
 * input decode as null.
 */
package cz.pelvalin.mobile.rossmann.shopapi.store

import kotlinx.serialization.Serializable
import kotlinx.datetime.LocalDate

@Serializable
data class StoreOpeningHoursDTO(
    val dayOfWeek: Int? = null,
    val dayOfWeek2: Int? = null,
    val openFrom: String? = null,
    val openTo: String? = null,
    val description: String? = null,
    val exactDate: LocalDate? = null
)
