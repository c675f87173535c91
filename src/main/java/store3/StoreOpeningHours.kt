/*
 * Opening-hours entry with optional weekdays, open and close times, description and exact date.
 */
package store3

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

data class StoreOpeningHours(
	val dayOfWeek: Int?,
	val dayOfWeek2: Int?,
	val openFrom: LocalTime?,
	val openTo: LocalTime?,
	val description: String?,
	val exactDate: LocalDate?
)
