package cz.pelvalin.mobile.rossmann.club.database.converters

import androidx.room.TypeConverter
import time.DateTime
import time.YearMonthDay

class UnsignedTypeConverter {
    @TypeConverter
    fun fromUInt(uInt: YearMonthDay?): Long? {
        // Stored as the Int form widened to Long. toUInt narrows it back with toInt.
        return uInt?.toInt()?.toLong()
    }

    @TypeConverter
    fun toUInt(uInt: Long?): YearMonthDay? {
        return uInt?.let { YearMonthDay.fromInt(it.toInt()) }
    }

    @TypeConverter
    fun fromULong(uLong: DateTime?): Long? {
        // Stored as its Long form and restored with fromLong.
        return uLong?.toLong()
    }

    @TypeConverter
    fun toULong(uLong: Long?): DateTime? {
        return uLong?.let { DateTime.fromLong(it) }
    }
}
