/*
 * Holds one opening-hours entry: a weekday or weekday range, or an exact date, with optional open
 * and close times.
 */
package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * Every field defaults to null, so keys missing from the input decode as null; dayOfWeek2 and
 * description are the wire names.
 */
@Serializable
@SerialName("cz.pelvalin.flow.eef.client.dto.OpeningHoursDTO")
data class OpeningHoursDTO(
    val dayOfWeek:Int? = null,
    @SerialName("dayOfWeek2")
    val dayOfWeekEnd:Int? = null,
    val exactDate: LocalDate? = null,
    val openFrom: LocalTime? = null,
    val openTo: LocalTime? = null,
    @SerialName("description")
    val desc: String? = null,
)
