/*
 * Stores a list of RegisteredPromotionType as constant names joined by ";". Reading drops empty
 * pieces, so "" gives an empty list, while an unknown name makes valueOf throw.
 */
package cz.pelvalin.mobile.rossmann.club.database.converters

import androidx.room.TypeConverter
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotionType

class RegisteredPromotionTypeTypeConverter {
    @TypeConverter
    fun from(extraDayHours: List<RegisteredPromotionType>?): String? {
        return extraDayHours?.joinToString(";") { it.name }
    }

    @TypeConverter
    fun fromDbString(extraDayHoursString: String?): List<RegisteredPromotionType>? {
        return extraDayHoursString?.split(";")?.filter { it.isNotEmpty() }?.map { RegisteredPromotionType.valueOf(it) }
    }
}
