/*
 * Stores a store's extra opening-hours list as one JSON text column via the shared Gson instance.
 * The ArrayList type token keeps the element type, so reading returns ExtraOpeningHours objects,
 * and a null column yields null.
 */
package cz.pelvalin.mobile.rossmann.club.database.converters

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import cz.pelvalin.mobile.rossmann.club.models.Store
import cz.pelvalin.mobile.rossmann.club.utils.GsonProvider
import java.lang.reflect.Type

class ExtraDayOpeningHoursTypeConverter {

    companion object {
        private val extraHoursType: Type =
            object : TypeToken<ArrayList<Store.ExtraOpeningHours>>() {}.type
    }

    @TypeConverter
    fun toDbString(extraDayHours: List<Store.ExtraOpeningHours?>?): String? {
        return GsonProvider.gson.toJson(extraDayHours, extraHoursType)
    }

    @TypeConverter
    fun fromDbString(extraDayHoursString: String?): List<Store.ExtraOpeningHours?>? {
        return GsonProvider.gson.fromJson(extraDayHoursString, extraHoursType)
    }
}
