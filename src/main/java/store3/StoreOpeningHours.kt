package store3

import mo.g_2
import mo.j_2

/**
 * StoreInfo uses this for both regular openingHours and exceptions; every field is nullable.
 */
data class StoreOpeningHours(
	val dayOfWeek: Int?,
	val dayOfWeek2: Int?,
	val openFrom: j_2?,
	val openTo: j_2?,
	val description: String?,
	val exactDate: g_2?
)
