/*
 * Converts a store's list of per-day opening hours into one string column and back.
 */
package cz.pelvalin.mobile.rossmann.club.database.converters

import androidx.room.TypeConverter
import cz.pelvalin.mobile.rossmann.club.models.Store

class DayOpeningHoursTypeConverter {

    companion object

    // Each day is stored as "from-to", days are separated by "|".
    @TypeConverter
    fun fromObject(dayHours: List<Store.DayOpeningHours>?): String? {
        return dayHours?.joinToString(separator = "|") {
            val from = it.from
            val to = it.to
            "${if (from != null && to != null) "$from-$to" else null ?: ""}"
        }
    }

    @TypeConverter
    fun fromDbString(dayOpeningHoursString: String?): List<Store.DayOpeningHours>? {
        return dayOpeningHoursString?.split("|")?.map {
            val times = it.split("-")
            // Entries that don't split into exactly two parts, such as empty ones, become a
            // default DayOpeningHours, so each day keeps its position in the list.
            if (times.size == 2) Store.DayOpeningHours(
                times[0],
                times[1]
            ) else Store.DayOpeningHours()
        }
    }
}
