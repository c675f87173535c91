package cz.pelvalin.mobile.rossmann.club.database.converters

import androidx.room.TypeConverter
import kotlinx.datetime.Instant as DateTime
import kotlinx.datetime.LocalDate as YearMonthDay

class UnsignedTypeConverter {
    @TypeConverter
    fun fromUInt(uInt: YearMonthDay?): Long? {
        // Stored as the Int form widened to Long. toUInt narrows it back with fromEpochDays.
        return uInt?.toEpochDays()?.toLong()
    }

    @TypeConverter
    fun toUInt(uInt: Long?): YearMonthDay? {
        return uInt?.let { YearMonthDay.fromEpochDays(it.toInt()) }
    }

    @TypeConverter
    fun fromULong(uLong: DateTime?): Long? {
        // Stored as its Long form and restored with fromEpochMilliseconds.
        return uLong?.toEpochMilliseconds()
    }

    @TypeConverter
    fun toULong(uLong: Long?): DateTime? {
        return uLong?.let { DateTime.fromEpochMilliseconds(it) }
    }
}
