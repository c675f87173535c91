/*
 * Holds one store's details and formats its distance and address into display strings.
 */
package store3

import app.util.formatDecimal
import cz.pelvalin.mobile.rossmann.store.model.StoreType
import kotlin.math.roundToInt

data class StoreInfo(
	val id: String,
	val title: String?,
	val titleAlt: String?,
	val titleShort: String?,
	val gps: Coordinates?,
	val distance: Double?,
	val street: String?,
	val city: String?,
	val zip: String?,
	val phones: List<String>,
	val openingHours: List<StoreOpeningHours>,
	val exceptions: List<StoreOpeningHours>,

	val description: String?,
	val missingProductsCount: Int?,

	val type: StoreType?,
	val availabilityStatus: Boolean,
	val availabilityDescription: String?
) {
	/**
	 * Each threshold uses the rounded value: 640.4 gives "640 m", 999.6 rounds to 1000 and goes to
	 * the km branch, 2345.6 becomes 2.346 formatted to one decimal, and 12800 gives "12 km"
	 * because integer division drops the remainder.
	 */
	fun formatDistance(): String? {
		if (distance == null) {
			return null
		}
		return when {
			distance.roundToInt() < 1000 -> "${distance.roundToInt()} m"
			distance.roundToInt() < 10_000 -> "${(distance.roundToInt() / 1000f).formatDecimal(1)} km"
			else -> "${distance.roundToInt() / 1000} km"
		}
	}

	fun formatCityStreet(): String {
		// Null parts are not skipped: a missing street gives "City, null".
		return listOf(city, street).joinToString(", ")
	}

	fun formatStreetCity(): String {
		return listOf(street, city).joinToString(", ")
	}

	fun formatAddress(): String {
		// Nulls appear as the text "null" here too.
		return "${street}\n${city} ${zip}"
	}
}
