package cz.pelvalin.mobile.rossmann.club.database.converters

import androidx.room.TypeConverter

class StringSetTypeConverter {

    companion object

    // "#|#|#" separates the stored items.
    @TypeConverter
    fun toDbString(set: Set<String>?) = set?.joinToString(separator = "#|#|#")

    // An empty set is stored as "", which reads back as an empty set.
    @TypeConverter
    fun fromDbString(set: String?) =
        set?.let { if (it.isEmpty()) mutableSetOf() else it.split("#|#|#").toMutableSet() }
}
