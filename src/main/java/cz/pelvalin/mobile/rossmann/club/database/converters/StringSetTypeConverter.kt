package cz.pelvalin.mobile.rossmann.club.database.converters

import androidx.room.TypeConverter

class StringSetTypeConverter {

    companion object

    // "#|#|#" separates the stored items.
    @TypeConverter
    fun toDbString(set: Set<String>?) = set?.joinToString(separator = "#|#|#")

    @TypeConverter
    fun fromDbString(set: String?) =
        set?.split("#|#|#")?.toMutableSet()
}
